package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.c.c.a_2;

/**
 * Stand-in for PageIndicatorView (com.rd, not served on Maven Central): one dot per page in a row,
 * the selected page's dot white and the others faint. The dots sit where com.rd.e.a_2 places them.
 */
public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = 0x66FFFFFF;

    private final a_2 indicator = new a_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(Math.round(4 * density));
        indicator.setPadding(Math.round(8 * density));
    }

    public void setCount(int count) {
        indicator.setCount(count);
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        indicator.Q(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = indicator.c();
        int diameter = indicator.l() * 2;
        int width = getPaddingLeft() + getPaddingRight() + count * diameter + Math.max(count - 1, 0) * indicator.g();
        int height = getPaddingTop() + getPaddingBottom() + diameter;
        indicator.setPaddingLeft(getPaddingLeft());
        indicator.setPaddingTop(getPaddingTop());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setWidth(w);
        indicator.setHeight(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < indicator.c(); i++) {
            paint.setColor(i == indicator.p() ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(com.rd.e.a_2.g(indicator, i), com.rd.e.a_2.h(indicator, i), indicator.l(), paint);
        }
    }
}
