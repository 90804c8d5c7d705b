package com.rd.draw.data;

import com.rd.animation.type.AnimationType;

/**
 * Stand-in for PageIndicatorView's Indicator (com.rd, not served on Maven Central), with the
 * members com.rd.utils.CoordinatesUtils calls: the sizes, page count and selected page that it
 * turns into dot coordinates. The stand-in lays its dots out in a row, without animation and
 * without a ring.
 */
public class Indicator {

    private int count;
    private int radius;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int width;
    private int height;
    private int selectedPosition;

    /** Animation type. */
    public AnimationType getAnimationType() {
        // Always NONE in this stub; the library's Indicator returns the type set on it.
        return AnimationType.NONE;
    }

    /** Page count. */
    public int getCount() {
        return count;
    }

    /** Height of the view. */
    public int getHeight() {
        return height;
    }

    /** Orientation. */
    public Orientation getOrientation() {
        // Always HORIZONTAL here; the library's Indicator returns the orientation set on it.
        return Orientation.HORIZONTAL;
    }

    /** Space between two dots. */
    public int getPadding() {
        return padding;
    }

    /** Left padding of the view. */
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /** Top padding of the view. */
    public int getPaddingTop() {
        return paddingTop;
    }

    /** Dot radius. */
    public int getRadius() {
        return radius;
    }

    /** Selected page. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Sets the selected page. */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** Ring width around a dot. */
    public int getStroke() {
        // Always 0 here; the library's Indicator returns the stroke set on it.
        return 0;
    }

    /** Width of the view. */
    public int getWidth() {
        return width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
