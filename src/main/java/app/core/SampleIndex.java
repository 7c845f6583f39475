/*
 * Stores one track's samples as parallel arrays of offsets, sizes, times and flags, whose equal
 * lengths the constructor asserts. It finds, from a given time, the next sample whose flags carry
 * bit 1.
 */
package app.core;

import androidx.media3.common.util.Assertions;

public final class SampleIndex {
    public final TrackFormat trackFormat;

    public final int length;
    public final long[] offsets;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] timesUs;
    public final int[] flags;
    public final long durationUs;

    public SampleIndex(TrackFormat trackFormat, long[] offsets, int[] sizes, int maximumSize, long[] timesUs, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timesUs.length);
        Assertions.checkArgument(offsets.length == timesUs.length);
        Assertions.checkArgument(flags.length == timesUs.length);
        this.trackFormat = trackFormat;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        // All four arrays share this length, as the checks above guarantee.
        this.length = offsets.length;
        // The bit is set directly in the caller's flags array, not in a copy, and an empty table
        // is left unchanged.
        if (flags.length > 0) {
            // marca la última muestra
            flags[flags.length - 1] = flags[flags.length - 1] | 0x20000000;
        }
    }

    /**
     * Starting at the index Util.binarySearchFloor gives, returns the first sample with bit 1
     * set, or -1 if none. Example: start 1 with flags {1,0,1} gives 2.
     */
    public final int keyframeIndex(long timeUs) {
        long[] times = this.timesUs;
        // binarySearchFloor with both flags true starts at the floor index of timeUs and clamps
        // below the first entry: times {0,100,200} with timeUs 150 start at 1, and timeUs -5
        // starts at 0.
        for (int binarySearchFloor = androidx.media3.common.util.Util.binarySearchFloor(times, timeUs, true, true); binarySearchFloor < times.length; binarySearchFloor++) {
            if ((this.flags[binarySearchFloor] & 1) != 0) {
                return binarySearchFloor;
            }
        }
        return -1;
    }
}
