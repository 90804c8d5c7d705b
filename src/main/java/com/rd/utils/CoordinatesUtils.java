/*
 * Static geometry for a row or column of circular indicators, read fresh from an Indicator on
 * every call. getCoordinate picks the axis. getXCoordinate and getYCoordinate combine either a
 * per-item axis offset from getAxisCoordinate or the fixed cross size from getCrossAxisCoordinate,
 * then add padding. getPosition swaps axes for vertical layouts and leaves the hit test to
 * getFitPosition. getProgress is the only method that writes state: it may store a new selected
 * position in the Indicator while turning a pager scroll into a position and progress pair.
 */
package com.rd.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

/**
 * Static helpers that turn an item position into a pixel coordinate and a touch point back into a
 * position. Every path branches on orientation.
 */
public class CoordinatesUtils {

    /**
     * Returns the coordinate along the layout axis: getXCoordinate when horizontal, getYCoordinate
     * otherwise. Null attributes give 0.
     */
    public static int getCoordinate(@Nullable Indicator attributes, int position) {
        // A null indicator yields 0 instead of throwing, like the other coordinate getters.
        if (attributes == null) {
            return 0;
        }

        Orientation orientation = attributes.getOrientation();
        int coordinate;

        // Only HORIZONTAL is tested, so any other orientation value, null included, is handled as
        // vertical.
        if (orientation == Orientation.HORIZONTAL) {
            coordinate = getXCoordinate(attributes, position);
        } else {
            coordinate = getYCoordinate(attributes, position);
        }

        return coordinate;
    }

    /**
     * This is the coordinate on the horizontal axis. When horizontal it is per item from
     * getAxisCoordinate(), otherwise the fixed getCrossAxisCoordinate() size. Either way
     * attributes.getPaddingLeft() is then added.
     */
    public static int getXCoordinate(@Nullable Indicator attributes, int position) {
        if (attributes == null) {
            return 0;
        }

        int coordinate = 0;

        Orientation orientation = attributes.getOrientation();
        if (orientation == Orientation.HORIZONTAL) {
            // Horizontal example: radius 6, stroke 2, padding 8, paddingLeft 4 and position 1 give
            // 29 + 4 = 33.
            coordinate = getAxisCoordinate(attributes, position);

        } else {
            coordinate = getCrossAxisCoordinate(attributes);
        }

        coordinate += attributes.getPaddingLeft();
        return coordinate;
    }

    /**
     * Mirror of getXCoordinate for the vertical axis, offset by attributes.getPaddingTop() instead of
     * attributes.getPaddingLeft().
     */
    public static int getYCoordinate(@Nullable Indicator attributes, int position) {
        if (attributes == null) {
            return 0;
        }

        int coordinate = 0;

        Orientation orientation = attributes.getOrientation();
        if (orientation == Orientation.HORIZONTAL) {
            // Every item of a horizontal row shares this y: radius 6 with paddingTop 4 gives 10,
            // or 18 + 4 = 22 with DROP.
            coordinate = getCrossAxisCoordinate(attributes);

        } else {
            coordinate = getAxisCoordinate(attributes, position);
        }

        coordinate += attributes.getPaddingTop();
        return coordinate;
    }

    /**
     * Hit test that returns -1 for null attributes or when no item contains the point.
     */
    public static int getPosition(@Nullable Indicator attributes, float coordinateX, float coordinateY) {
        if (attributes == null) {
            return -1;
        }

        Orientation orientation = attributes.getOrientation();
        float temp;

        // vertical indicators are laid out along the y axis, so swap the axes
        if (orientation != Orientation.HORIZONTAL) {
            temp = coordinateX;
            coordinateX = coordinateY;
            coordinateY = temp;
        }

        // After the optional swap, getFitPosition always receives the along-axis value first and
        // the across-axis value second.
        return getFitPosition(attributes, coordinateX, coordinateY);
    }

    /**
     * Normalizes a pager scroll into a pair of the position to draw and a progress from 0 to 1.
     * RTL mirrors the position first: count 5, position 1 gives 3.
     */
    public static Pair<Integer, Float> getProgress(@NonNull Indicator attributes, int position, float positionOffset, boolean isRtl) {
        int count = attributes.getCount();
        int selectedPosition = attributes.getSelectedPosition();

        if (isRtl) {
            position = count - 1 - position;
        }

        // The clamp needs count of at least 1; with count 0 a non-negative position ends as -1.
        if (position < 0) {
            position = 0;

        } else if (position > count - 1) {
            position = count - 1;
        }

        // LTR trace with selected 2: position 4 counts as left to right and the selection becomes
        // 4. Position 0 gives 0 + 1 < 2, right to left, and the selection becomes 0.
        boolean isLeftToRightScrolling = position > selectedPosition;
        // The two directions shift by one in opposite ways. With selected 2 and position 1, RTL
        // tests 0 < 2 and fires, while LTR tests 2 < 2 and does not.
        boolean isRightToLeftScrolling = isRtl ? (position - 1 < selectedPosition) : (position + 1 < selectedPosition);

        // setSelectedPosition gets the new position and selectedPosition follows it, so the reverse
        // check below compares against the updated value.
        if (isLeftToRightScrolling || isRightToLeftScrolling) {
            attributes.setSelectedPosition(position);
            selectedPosition = position;
        }

        // When position is the selected one and the offset is nonzero, the target is the next item
        // (the previous one in RTL) and the offset is kept. Otherwise the offset is inverted, so
        // 0.3 becomes 0.7.
        boolean isReverseScrolling = (selectedPosition == position && positionOffset != 0);
        // LTR traces: selected 2, position 2 and offset 0.3 return (3, 0.3). Selected 3, position
        // 2 and offset 0.3 trigger neither direction nor reverse, and return (2, 0.7).
        if (isReverseScrolling) {
            if (isRtl) {
                position = position - 1;
            } else {
                position = position + 1;
            }
        } else {
            // A zero offset on the selected item lands here and gives progress 1 for that item.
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
    private static int getCrossAxisCoordinate(@NonNull Indicator attributes) {
        // Serves as x for every item of a vertical layout and as y for every item of a horizontal
        // one; stroke is not added.
        int radius = attributes.getRadius();
        AnimationType animator = attributes.getAnimationType();

        int size = radius;
        if (animator == AnimationType.DROP) {
            size *= 3;
        }
        return size;
    }

    /**
     * Walks to the center of position. Each item adds radius + stroke/2 up to its center, then
     * radius + padding + stroke/2 after it. With radius 6, stroke 2 and padding 8, centers fall at
     * 7, 29 and 51. stroke/2 is integer division, so stroke 3 adds 1.
     */
    private static int getAxisCoordinate(@NonNull Indicator attributes, int position) {
        int count = attributes.getCount();
        int radius = attributes.getRadius();
        int stroke = attributes.getStroke();
        int padding = attributes.getPadding();

        int coordinate = 0;

        // For an in-range position p the loop equals (p + 1)(radius + stroke/2) + p(radius +
        // padding + stroke/2). Count 0 skips it, so the result is 0, or radius*2 with DROP.
        for (int i = 0; i < count; i++) {
            // center of the current item
            coordinate += radius + (stroke / 2);
            if (position == i) {
                return coordinate;
            }
            coordinate += radius + padding + (stroke / 2);
        }

        // Reached only when position is outside 0..count-1; the result is then the end of the run,
        // plus radius*2 for DROP.
        if (attributes.getAnimationType() == AnimationType.DROP) {
            coordinate += radius * 2;
        }
        return coordinate;
    }

    /**
     * Cell i spans from the previous boundary by radius*2 + stroke/2 + padding, with the first
     * cell taking only half the padding. With radius 6, stroke 2 and padding 8 the cells are 0..17
     * and 17..38. Both ends are inclusive, so a point on a shared boundary goes to the lower
     * index.
     */
    private static int getFitPosition(@NonNull Indicator attributes, float coordinateX, float coordinateY) {
        int indicatorSize = attributes.getCount();
        int radius = attributes.getRadius();
        int stroke = attributes.getStroke();
        int padding = attributes.getPadding();
        Orientation orientation = attributes.getOrientation();

        // The across-axis extent comes from getHeight() or getWidth() depending on orientation, and
        // y must lie within 0..height.
        int height;
        if (orientation == Orientation.HORIZONTAL) {
            height = attributes.getHeight();
        } else {
            height = attributes.getWidth();
        }

        int prevCoordinate = 0;

        for (int i = 0; i < indicatorSize; i++) {
            int indicatorPadding;
            if (i > 0) {
                indicatorPadding = padding;
            } else {
                // Half padding for the first cell by integer division: padding 8 gives 4, padding
                // 7 gives 3.
                indicatorPadding = padding / 2;
            }

            // Widths use the full diameter but only half the stroke. Cell 1 with radius 6, stroke
            // 2 and padding 8 spans 17 to 17 + 12 + 1 + 8 = 38.
            int nextCoordinate = prevCoordinate + (radius * 2) + (stroke / 2) + indicatorPadding;

            boolean isMatchX = coordinateX >= prevCoordinate && coordinateX <= nextCoordinate;
            // The y test does not depend on i, so a y outside 0..height fails every cell and the
            // result is -1.
            boolean isMatchY = coordinateY >= 0 && coordinateY <= height;

            if (isMatchX && isMatchY) {
                return i;
            }

            prevCoordinate = nextCoordinate;
        }

        // Also reached for count 0 or for a point past the last cell's end.
        return -1;
    }

}
