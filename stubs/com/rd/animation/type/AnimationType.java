package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's AnimationType (com.rd, not served on Maven Central). The
 * stand-in view does not animate (NONE); com.rd.utils.CoordinatesUtils sizes DROP, whose dot
 * drops, three radii deep.
 */
public enum AnimationType {
    /**
     * The library's enum has more types, such as COLOR, SCALE, WORM and SLIDE; this stub keeps
     * two.
     */
    NONE,
    DROP
}
