/*
 * TimeInterpolator that gives each of segmentCount segments an equal share of the output, however
 * much of totalDuration each one lasts, and is linear within a segment.
 */
package app.core;

import android.animation.TimeInterpolator;

public final class SegmentedInterpolator implements TimeInterpolator {
    public int[] segments;
    public int segmentCount;
    public int totalDuration;

    @Override  
    public final float getInterpolation(float f) {
        // E.g. segments {100, 200}, total 300, f 0.5: offset 50 in segment 1 gives 50/200/2 + 1/2 =
        // 0.625.
        int position = (int) (f * this.totalDuration + 0.5f);
        int count = this.segmentCount;
        int[] lengths = this.segments;
        int index = 0;
        // Find the segment the position falls into.
        while (index < count) {
            int length = lengths[index];
            if (position < length) {
                break;
            }
            position -= length;
            index++;
        }
        // A position past every segment leaves index at count, giving 0 + count / count = 1.0.
        return (index < count ? (float) position / lengths[index] / count : 0.0f) + ((float) index / count);
    }
}
