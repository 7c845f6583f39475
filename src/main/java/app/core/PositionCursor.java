/*
 * Chunk iterator whose start and end times come from a RepresentationHolder or an ArraySource, as
 * recorded in kind by whichever constructor ran.
 */
package app.core;

import androidx.media3.exoplayer.source.chunk.BaseMediaChunkIterator;
public final class PositionCursor extends BaseMediaChunkIterator {
    // 0: backed by a RepresentationHolder, 1: backed by an ArraySource
    public final int kind;
    public final Object source;

    public PositionCursor(RepresentationHolder representationHolder, long j, long j2) {
        super(j, j2);
        this.kind = 0;
        this.source = representationHolder;
    }

    @Override
    public final long getEnd() {
        switch (this.kind) {
            case 0:
                checkInRange();
                // Both getters in this branch run checkInRange first and then ask the holder for
                // the value at the position stored in endInclusive.
                long j = this.endInclusive;
                return ((RepresentationHolder) this.source).getSegmentNum(j);
            default:
                // getStart already runs checkInRange, so this branch is checked too; an offset of
                // 1000 with a duration of 500 at that index gives an end of 1500.
                long start = getStart();
                int i = (int) this.endInclusive;
                return ((ArraySource) this.source).getDuration(i) + start;
        }
    }

    @Override
    public final long getStart() {
        switch (this.kind) {
            case 0:
                checkInRange();
                long j = this.endInclusive;
                return ((RepresentationHolder) this.source).getSegmentTimeUs(j);
            default:
                checkInRange();
                int i = (int) this.endInclusive;
                return ((ArraySource) this.source).offsets[i];
        }
    }

    public PositionCursor(ArraySource arraySource, int i) {
        // Positions run from i to the last element, so i = 2 with size 5 covers 2 through 4.
        super(i, arraySource.size - 1);
        this.kind = 1;
        this.source = arraySource;
    }
}
