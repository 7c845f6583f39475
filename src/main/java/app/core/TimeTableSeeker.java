/*
 * Seeks within a stream using parallel tables, where entry i maps timesUs[i] microseconds to byte
 * offset offsets[i]. Both lookups pick a table index with MathUtils.binarySearchFloor on timesUs,
 * so timesUs must be sorted ascending and the same length as offsets. Duration, data size and
 * segment count are returned as given, and seeking is always reported as available.
 */
package app.core;

public final class TimeTableSeeker implements SeekSource {
    public final long[] offsets;
    public final long[] timesUs;
    public final long dataSize;
    public final long durationUs;
    public final int segmentCount;

    public TimeTableSeeker(long[] jArr, long[] jArr2, long j, long j2, int i) {
        this.offsets = jArr;
        this.timesUs = jArr2;
        this.dataSize = j;
        this.durationUs = j2;
        this.segmentCount = i;
    }

    @Override // app.core.SeekSource
    public final long getOffsetForTime(long timeUs) {
        long[] jArr = this.timesUs;
        int iBinarySearchFloor = MathUtils.binarySearchFloor(jArr, timeUs, true);
        return this.offsets[iBinarySearchFloor];
    }

    @Override // app.core.SeekSource
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // app.core.SeekSource
    public final boolean isSeekable() {
        return true;
    }

    @Override // app.core.SeekSource
    public final ValuePair getSeekPoints(long timeUs) {
        long[] jArr = this.timesUs;
        int iBinarySearchFloor = MathUtils.binarySearchFloor(jArr, timeUs, true);
        long first = jArr[iBinarySearchFloor];
        long[] jArr2 = this.offsets;
        TimePoint vu = new TimePoint(first, jArr2[iBinarySearchFloor]);
        // A second point is added only when the chosen entry lies before the target and is not the
        // last one. Example: times 0, 1000000 and 2000000 with target 1500000, if the search gives
        // index 1, pair 1000000 with 2000000.
        if (first < timeUs && iBinarySearchFloor != jArr.length - 1) {
            TimePoint vu2 = new TimePoint(jArr[iBinarySearchFloor + 1], jArr2[iBinarySearchFloor + 1]);
            return new ValuePair(vu, vu2);
        }
        return new ValuePair(vu, vu);
    }

    @Override // app.core.SeekSource
    public final int getSegmentCount() {
        return this.segmentCount;
    }

    @Override // app.core.SeekSource
    public final long getDataSize() {
        return this.dataSize;
    }
}
