/*
 * Subclasses AppCompatImageView without adding behaviour; its single constructor takes a context
 * and XML attributes, so the view can be inflated from a layout.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils.animations.Transformations;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image the empty-list panels show (setImageResource(R.drawable.sorry)).
 */
public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
