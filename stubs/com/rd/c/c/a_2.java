package com.rd.c.c;

/**
 * Stand-in for PageIndicatorView's Indicator (com.rd, not served on Maven Central), kept under the
 * name and with the one-letter members com/rd/e/a_2.java calls: the sizes, page count and selected
 * page that com/rd/e/a_2.java turns into dot coordinates. The stand-in lays its dots out in a row,
 * without animation and without a ring.
 */
public class a_2 {

    private int count;
    private int radius;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int width;
    private int height;
    private int selectedPosition;

    /** Animation type. */
    public com.rd.b.d.a_2 b() {
        return com.rd.b.d.a_2.NONE;
    }

    /** Page count. */
    public int c() {
        return count;
    }

    /** Height of the view. */
    public int d() {
        return height;
    }

    /** Orientation. */
    public b_2 f() {
        return b_2.HORIZONTAL;
    }

    /** Space between two dots. */
    public int g() {
        return padding;
    }

    /** Left padding of the view. */
    public int i() {
        return paddingLeft;
    }

    /** Top padding of the view. */
    public int k() {
        return paddingTop;
    }

    /** Dot radius. */
    public int l() {
        return radius;
    }

    /** Selected page. */
    public int p() {
        return selectedPosition;
    }

    /** Sets the selected page. */
    public void Q(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** Ring width around a dot. */
    public int r() {
        return 0;
    }

    /** Width of the view. */
    public int u() {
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
