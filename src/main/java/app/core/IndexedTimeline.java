/*
 * Walks a list of Media items by index. Each chunk's start is offsetUs plus the item's
 * startOffsetUs, and its end adds durationUs.
 */
package app.core;

import java.util.List;

public final class IndexedTimeline extends IndexRangeIterator {
    public final List items;
    public final long offsetUs;

    public IndexedTimeline(long offsetUs, List items) {
        // Index range 0 to size-1; an empty list gives an end of -1.
        super(0, items.size() - 1);
        this.offsetUs = offsetUs;
        this.items = items;
    }

    @Override
    public final long getChunkStartTimeUs() {
        checkInBounds();
        return this.offsetUs + ((Media) this.items.get((int) this.current)).startOffsetUs;
    }

    @Override
    public final long getChunkEndTimeUs() {
        checkInBounds();
        Media media = (Media) this.items.get((int) this.current);
        // With offset 1000000, start 2000000 and duration 500000, the end is 3500000.
        return this.offsetUs + media.startOffsetUs + media.durationUs;
    }
}
