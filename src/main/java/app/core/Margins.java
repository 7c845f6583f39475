/*
 * Immutable four-sided integer margins whose constructor can zero any side through a bit mask.
 */
package app.core;

public final class Margins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    // Each set bit in defaultsMask replaces the matching value with 0
    public Margins(int left, int top, int right, int bottom, int defaultsMask) {
        // With a mask of 5, left and right become 0, while top and bottom keep their values.
        left = (defaultsMask & 1) != 0 ? 0 : left;
        top = (defaultsMask & 2) != 0 ? 0 : top;
        right = (defaultsMask & 4) != 0 ? 0 : right;
        bottom = (defaultsMask & 8) != 0 ? 0 : bottom;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
