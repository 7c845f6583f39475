/*
 * Maps stream positions to seek points. Entry i pairs a unit count in sizes[i] with an offset in
 * offsets[i], and the time of an entry is that count times durationUs / timescale.
 */
package app.core;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.TrackOutput;

public final class SeekIndex {
    public final long durationUs;
    public int entryCount;
    public int[] sizes;
    public long[] offsets;
    public int pageCount;
    public final TrackOutput output;
    public int chunkIndex;
    public final int timescale;
    public final int fourCc;
    public int cursor;
    public final int fourCcAlt;
    public int bufferSize;

    public SeekIndex(int i, int i2, long j, int i3, TrackOutput trackOutput) {
        // Only stream types 1 and 2 pass the check given to Assertions.checkArgument. Type 2 also gets fourCcAlt; any
        // other type gets -1.
        boolean z = i2 == 1 || i2 == 2;
        Assertions.checkArgument(z);
        this.durationUs = j;
        this.timescale = i3;
        this.output = trackOutput;
        // Each code packs two ASCII digits of i into its low bytes, tens digit lowest: i = 3 gives
        // (51 << 8) | 48, which is then OR-ed with the type-specific constant.
        int i4 = i2 == 2 ? 1667497984 : 1651965952;
        int i7 = ((i % 10) + 48 << 8) | ((i / 10) + 48);
        this.fourCc = i4 | i7;
        this.fourCcAlt = i2 == 2 ? i7 | 0x62640000 : -1;
        this.sizes = new int[512];
        this.offsets = new long[512];
    }

    public final TimePoint getSeekPointAt(int i) {
        // The division runs first. Example: durationUs 1_000_000 and timescale 25 give 40000 per
        // unit, so sizes[i] = 3 maps to 120000.
        long j = this.durationUs * 1 / this.timescale * ((long) this.sizes[i]);
        long j2 = this.offsets[i];
        return new TimePoint(j, j2);
    }

    public final ValuePair getSeekPoints(long j) {
        // Finds the entry holding the greatest sizes value at or below the target (index 0 if none
        // is). On an exact match that entry is returned alone, otherwise it is paired with the
        // following entry.
        int target = (int) (j / (this.durationUs * 1 / this.timescale));
        int floor = Util.binarySearchFloor(this.sizes, target, true, true);
        if (this.sizes[floor] == target) {
            TimePoint seekPointAt = getSeekPointAt(floor);
            return new ValuePair(seekPointAt, seekPointAt);
        }
        TimePoint seekPointAt = getSeekPointAt(floor);
        return floor + 1 < this.offsets.length ? new ValuePair(seekPointAt, getSeekPointAt(floor + 1)) : new ValuePair(seekPointAt, seekPointAt);
    }
}
