package com.rd.draw.data;

/**
 * Stand-in for PageIndicatorView's Orientation (com.rd, not served on Maven Central): which way the
 * indicator's dots are laid out.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
