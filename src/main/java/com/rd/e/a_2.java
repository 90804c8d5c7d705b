package com.rd.e;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.rd.c.c.b_2;

/**
 * Static helpers that turn an item position into a pixel coordinate and a touch point back into a
 * position. Every path branches on orientation.
 */
public class a_2 {

    /**
     * Returns the coordinate along the layout axis: g when horizontal, h otherwise. Null
     * attributes give 0.
     */
    public static int a(@Nullable com.rd.c.c.a_2 attributes, int position) {
        if (attributes == null) {
            return 0;
        }

        b_2 orientation = attributes.f();
        int координация;

        if (orientation == b_2.HORIZONTAL) {
            координация = g(attributes, position);
        } else {
            координация = h(attributes, position);
        }

        return координация;
    }

    /**
     * This is the coordinate on the horizontal axis. When horizontal it is per item from c(),
     * otherwise the fixed f() size. Either way attributes.i() is then added.
     */
    public static int g(@Nullable com.rd.c.c.a_2 attributes, int position) {
        if (attributes == null) {
            return 0;
        }

        int координация = 0;

        b_2 orientation = attributes.f();
        if (orientation == b_2.HORIZONTAL) {
            координация = c(attributes, position);

        } else {
            координация = f(attributes);
        }

        координация += attributes.i();
        return координация;
    }

    /**
     * Mirror of g for the vertical axis, offset by attributes.k() instead of attributes.i().
     */
    public static int h(@Nullable com.rd.c.c.a_2 attributes, int position) {
        if (attributes == null) {
            return 0;
        }

        int координация = 0;

        b_2 orientation = attributes.f();
        if (orientation == b_2.HORIZONTAL) {
            координация = f(attributes);

        } else {
            координация = c(attributes, position);
        }

        координация += attributes.k();
        return координация;
    }

    /**
     * Hit test that returns -1 for null attributes or when no item contains the point.
     */
    public static int d(@Nullable com.rd.c.c.a_2 attributes, float координацияX, float координацияY) {
        if (attributes == null) {
            return -1;
        }

        b_2 orientation = attributes.f();
        float temp;

        // vertical indicators are laid out along the y axis, so swap the axes
        if (orientation != b_2.HORIZONTAL) {
            temp = координацияX;
            координацияX = координацияY;
            координацияY = temp;
        }

        return b(attributes, координацияX, координацияY);
    }

    /**
     * Normalizes a pager scroll into a pair of the position to draw and a progress from 0 to 1.
     * RTL mirrors the position first: count 5, position 1 gives 3.
     */
    public static Pair<Integer, Float> e(@NonNull com.rd.c.c.a_2 attributes, int position, float positionOffset, boolean isRtl) {
        int count = attributes.c();
        int selectedPosition = attributes.p();

        if (isRtl) {
            position = count - 1 - position;
        }

        // The clamp needs count of at least 1; with count 0 a non-negative position ends as -1.
        if (position < 0) {
            position = 0;

        } else if (position > count - 1) {
            position = count - 1;
        }

        boolean isLeftToRightScrolling = position > selectedPosition;
        boolean isRightToLeftScrolling = isRtl ? (position - 1 < selectedPosition) : (position + 1 < selectedPosition);

        // Q gets the new position and selectedPosition follows it, so the reverse check below
        // compares against the updated value.
        if (isLeftToRightScrolling || isRightToLeftScrolling) {
            attributes.Q(position);
            selectedPosition = position;
        }

        // When position is the selected one and the offset is nonzero, the target is the next item
        // (the previous one in RTL) and the offset is kept. Otherwise the offset is inverted, so
        // 0.3 becomes 0.7.
        boolean isReverseScrolling = (selectedPosition == position && positionOffset != 0);
        if (isReverseScrolling) {
            if (isRtl) {
                position = position - 1;
            } else {
                position = position + 1;
            }
        } else {
            positionOffset = 1 - positionOffset;
        }

        // Clamp to 0..1 in case the offset came in outside that range.
        float progress;
        if (positionOffset > 1) {
            progress = 1;

        } else if (positionOffset < 0) {
            progress = 0;

        } else {
            progress = positionOffset;
        }

        return new Pair<>(position, progress);
    }

    /**
     * Fixed size across the axis: radius, tripled for DROP, so radius 6 gives 18.
     */
    private static int f(@NonNull com.rd.c.c.a_2 attributes) {
        int radius = attributes.l();
        com.rd.b.d.a_2 animator = attributes.b();

        int size = radius;
        if (animator == com.rd.b.d.a_2.DROP) {
            size *= 3;
        }
        return size;
    }

    /**
     * Walks to the center of position. Each item adds radius + stroke/2 up to its center, then
     * radius + padding + stroke/2 after it. With radius 6, stroke 2 and padding 8, centers fall at
     * 7, 29 and 51. stroke/2 is integer division, so stroke 3 adds 1.
     */
    private static int c(@NonNull com.rd.c.c.a_2 attributes, int position) {
        int count = attributes.c();
        int radius = attributes.l();
        int stroke = attributes.r();
        int padding = attributes.g();

        int координация = 0;

        for (int i = 0; i < count; i++) {
            // center of the current item
            координация += radius + (stroke / 2);
            if (position == i) {
                return координация;
            }
            координация += radius + padding + (stroke / 2);
        }

        // Reached only when position is outside 0..count-1; the result is then the end of the run,
        // plus radius*2 for DROP.
        if (attributes.b() == com.rd.b.d.a_2.DROP) {
            координация += radius * 2;
        }
        return координация;
    }

    /**
     * Cell i spans from the previous boundary by radius*2 + stroke/2 + padding, with the first
     * cell taking only half the padding. With radius 6, stroke 2 and padding 8 the cells are 0..17
     * and 17..38. Both ends are inclusive, so a point on a shared boundary goes to the lower
     * index.
     */
    private static int b(@NonNull com.rd.c.c.a_2 attributes, float координацияX, float координацияY) {
        int indicatorSize = attributes.c();
        int radius = attributes.l();
        int stroke = attributes.r();
        int padding = attributes.g();
        b_2 orientation = attributes.f();

        // The across-axis extent comes from d() or u() depending on orientation, and y must lie
        // within 0..height.
        int height;
        if (orientation == b_2.HORIZONTAL) {
            height = attributes.d();
        } else {
            height = attributes.u();
        }

        int prevCoordinate = 0;

        for (int i = 0; i < indicatorSize; i++) {
            int indicatorPadding;
            if (i > 0) {
                indicatorPadding = padding;
            } else {
                indicatorPadding = padding / 2;
            }

            int nextCoordinate = prevCoordinate + (radius * 2) + (stroke / 2) + indicatorPadding;

            boolean isMatchX = координацияX >= prevCoordinate && координацияX <= nextCoordinate;
            boolean isMatchY = координацияY >= 0 && координацияY <= height;

            if (isMatchX && isMatchY) {
                return i;
            }

            prevCoordinate = nextCoordinate;
        }

        return -1;
    }

}
