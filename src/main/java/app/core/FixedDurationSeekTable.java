/*
 * Maps times to byte positions in a stream of equal-sized frames lying between two offsets. The
 * constructor derives the frame count and the duration once. getSeekPoints turns a time into a
 * frame index and back into one or two frame-aligned seek points.
 */
package app.core;

import java.math.RoundingMode;
import androidx.media3.common.util.Util;

public final class FixedDurationSeekTable implements SeekableSource {
    public final long durationUs;
    public final long frameCount;
    public final long startOffset;
    public final NibbleReader timeBase;
    public final int rate;

    public FixedDurationSeekTable(NibbleReader timeBase, int rate, long startOffset, long endOffset) {
        this.timeBase = timeBase;
        this.rate = rate;
        this.startOffset = startOffset;
        long stride = timeBase.nibbleIndex;
        // Integer division drops any trailing partial frame; for example, offsets 100 to 4100 with
        // a stride of 4 give 1000 frames.
        this.frameCount = (endOffset - startOffset) / stride;
        this.durationUs = scaleTime(this.frameCount);
    }

    public final long scaleTime(long offset) {
        long scaled = offset * this.rate;
        long bitDepth = this.timeBase.bitDepth;
        int sdkInt = Util.SDK_INT;
        // Computes offset × rate × 1,000,000 ÷ bitDepth, rounded down; with rate 1 and bitDepth
        // 1000, 1000 frames give 1,000,000 µs.
        return Util.scaleLargeValue(scaled, 1000000L, bitDepth, RoundingMode.FLOOR);
    }

    @Override
    public final boolean isLive() {
        return true;
    }

    @Override
    public final ValuePair getSeekPoints(long timeUs) {
        NibbleReader nibbleReader = this.timeBase;
        // With rate 1, bitDepth 1000, stride 4 and start 100, a target of 2500 µs gives index 2,
        // position 108 and time 2000 µs. Since 2000 < 2500, the second point is index 3 at
        // position 112, time 3000 µs.
        long frameIndex = (nibbleReader.bitDepth * timeUs) / (this.rate * 1000000L);
        // Clamping keeps times before the start or past the end on the first or last frame.
        long clampedIndex = Util.constrainValue(frameIndex, 0L, this.frameCount - 1);
        long position = this.startOffset + (clampedIndex * nibbleReader.nibbleIndex);
        long pointTimeUs = scaleTime(clampedIndex);
        TimePoint timePoint = new TimePoint(pointTimeUs, position);
        // A point at or after the target, or on the last frame, needs no following point, so both
        // halves of the pair are the same.
        if (pointTimeUs >= timeUs || clampedIndex == this.frameCount - 1) {
            return new ValuePair(timePoint, timePoint);
        }
        long nextIndex = clampedIndex + 1;
        return new ValuePair(timePoint, new TimePoint(scaleTime(nextIndex), (this.startOffset + (nextIndex * nibbleReader.nibbleIndex))));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
