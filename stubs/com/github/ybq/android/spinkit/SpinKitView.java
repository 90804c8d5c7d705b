package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Android-SpinKit's SpinKitView (com.github.ybq, not served on Maven Central): a plain
 * indeterminate ProgressBar, inflated from layouts.
 */
public class SpinKitView extends ProgressBar {

    /**
     * The library's view draws its animated sprite from style and color attributes; this stub
     * draws ProgressBar's default spinner.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
