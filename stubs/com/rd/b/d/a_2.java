package com.rd.b.d;

/**
 * Stand-in for PageIndicatorView's AnimationType (com.rd, not served on Maven Central), kept under
 * the name com/rd/e/a_2.java uses. The stand-in view does not animate (NONE); com/rd/e/a_2.java
 * sizes DROP, whose dot drops, three radii deep.
 */
public enum a_2 {
    NONE,
    DROP
}
