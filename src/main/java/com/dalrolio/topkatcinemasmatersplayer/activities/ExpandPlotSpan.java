/*
 * Expands a truncated plot in NewSeriesDetailActivity. Clicking "view more" replaces tv_plot's
 * text with the full plot followed by a "show less" link in the theme's colorAccent. That link
 * carries a CollapsePlotSpan built from this span, so the two spans switch the text back and
 * forth.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.dalrolio.topkatcinemasmatersplayer.R;

class ExpandPlotSpan extends ClickableSpan {
    final NewSeriesDetailActivity activity;
    final String fullText;
    final SpannableString moreText;

    ExpandPlotSpan(NewSeriesDetailActivity activity, String fullText, SpannableString moreText) {
        super();
        this.activity = activity;
        this.fullText = fullText;
        this.moreText = moreText;
    }

    @Override
    public void onClick(View view) {
        SpannableString expandedText = new SpannableString(this.fullText + "show less");
        ClickableSpan collapseSpan = new CollapsePlotSpan(this);

        TypedValue typedValue = new TypedValue();
        this.activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int colorAccent = typedValue.data;

        // Both spans run from the end of fullText to the end of the string, which covers exactly
        // the nine characters of "show less". For example, a 200-character plot gives the range
        // 200 to 209. LinkMovementMethod is what delivers clicks to the span.
        expandedText.setSpan(collapseSpan, this.fullText.length(), expandedText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expandedText.setSpan(new ForegroundColorSpan(colorAccent), this.fullText.length(),
                expandedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.tv_plot.setText(expandedText);
        this.activity.tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
