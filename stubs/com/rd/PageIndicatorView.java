package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.draw.data.Indicator;
import com.rd.utils.CoordinatesUtils;

/**
 * Stand-in for PageIndicatorView (com.rd, not served on Maven Central): one dot per page in a row,
 * the selected page's dot white and the others faint. The dots sit where CoordinatesUtils places
 * them.
 */
public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = 0x66FFFFFF;

    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No piv_ attributes are read in this stub, unlike the library's view, which takes count,
        // radius, padding, colors and animation from them; here radius and spacing are fixed at 4
        // and 8 dp.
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
        indicator.setSelectedPosition(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = indicator.getCount();
        int diameter = indicator.getRadius() * 2;
        int width = getPaddingLeft() + getPaddingRight() + count * diameter + Math.max(count - 1, 0) * indicator.getPadding();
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
        for (int i = 0; i < indicator.getCount(); i++) {
            paint.setColor(i == indicator.getSelectedPosition() ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(CoordinatesUtils.getXCoordinate(indicator, i), CoordinatesUtils.getYCoordinate(indicator, i), indicator.getRadius(), paint);
        }
    }
}
