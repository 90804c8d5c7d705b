/*
 * Collapses the expanded plot: clicking "show less" puts back the truncated "view more" text kept
 * by the paired ExpandPlotSpan, and re-attaches LinkMovementMethod so that text's link stays
 * clickable.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

class CollapsePlotSpan extends ClickableSpan {
    final ExpandPlotSpan expandSpan;

    CollapsePlotSpan(ExpandPlotSpan expandSpan) {
        super();
        this.expandSpan = expandSpan;
    }

    @Override
    public void onClick(View view) {
        this.expandSpan.activity.tv_plot.setText(this.expandSpan.moreText);
        this.expandSpan.activity.tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
