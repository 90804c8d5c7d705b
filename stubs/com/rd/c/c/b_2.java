package com.rd.c.c;

/**
 * Stand-in for PageIndicatorView's Orientation (com.rd, not served on Maven Central), kept under the
 * name com/rd/e/a_2.java imports: which way the indicator's dots are laid out.
 */
public enum b_2 {
    HORIZONTAL,
    VERTICAL
}
