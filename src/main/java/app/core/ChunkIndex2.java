/*
 * Seek index over a list of media chunks, kept as four parallel arrays of size, byte offset,
 * duration and start time, all indexed by chunk number. getSeekPoints maps a time to the byte
 * offset of the chunk containing it and, when the time falls inside that chunk, to the next chunk
 * as well.
 */
package app.core;

import java.util.Arrays;
import androidx.media3.common.util.Util;

public final class ChunkIndex2 implements SeekableSource {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final int length;
    public final long totalDurationUs;

    public ChunkIndex2(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        int length = sizes.length;
        this.length = length;
        if (length > 0) {
            // The total is the last chunk's start plus its duration: times [0, 2000000] with
            // durations [2000000, 1500000] give 3500000.
            this.totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            this.totalDurationUs = 0L;
        }
    }

    @Override 
    public final boolean isLive() {
        return true;
    }

    @Override
    public final ValuePair getSeekPoints(long timeUs) {
        // Finds the last chunk whose start is at or before timeUs, clamped to index 0 for earlier
        // times.
        int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        long chunk_time = this.timesUs[chunkIndex];
        long chunk_offset = this.offsets[chunkIndex];
        TimePoint first = new TimePoint(chunk_time, chunk_offset);

        TimePoint next;
        // With starts [0, 2000000, 4000000] and timeUs 3000000, chunk 1 is found and chunk 2
        // becomes the second point; an exact start match or the last chunk returns the same point
        // twice.
        if (chunk_time < timeUs && chunkIndex != this.length - 1) {
            next = new TimePoint(this.timesUs[chunkIndex + 1],
                    this.offsets[chunkIndex + 1]);
            return new ValuePair(first, next);
        } else {
            return new ValuePair(first, first);
        }

    }

    @Override
    public final long getDurationUs() {
        return this.totalDurationUs;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
