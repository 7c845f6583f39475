/*
 * Stores bytes in arrays (8192 bytes when allocated here) linked into a circular doubly linked
 * list, with pos and limit bounding the unread range. pop and push unlink or insert a segment
 * beside its neighbours. sharedCopy lets two segments read one array, and writeTo moves bytes into
 * another segment, first compacting the sink when its tail lacks room.
 */
package app.core;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class BufferSegment {
    /**
     * Links in a circular list; pop resets both to null.
     */
    public BufferSegment next;
    public BufferSegment prev;
    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Set when another segment reads the same array; a shared sink is never compacted.
     */
    public boolean shared;
    /**
     * True only for segments built by the no-argument constructor; writeTo writes only into
     * owners.
     */
    public final boolean owner;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Returns the following segment, or null when this was the list's only element because next
     * pointed back to itself.
     */
    public final BufferSegment pop() {
        BufferSegment following = this.next;
        BufferSegment result = following != this ? following : null;
        BufferSegment previous = this.prev;
        Intrinsics.checkNotNull(previous);
        previous.next = this.next;
        BufferSegment nextSegment = this.next;
        Intrinsics.checkNotNull(nextSegment);
        nextSegment.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(BufferSegment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        BufferSegment nextSegment = this.next;
        Intrinsics.checkNotNull(nextSegment);
        nextSegment.prev = segment;
        this.next = segment;
    }

    /**
     * Marks this segment shared as well, so writeTo will not compact the common array under the
     * copy.
     */
    public final BufferSegment sharedCopy() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write".toString());
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        byte[] sinkData = sink.data;
        if (newLimit > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            // Example: pos 1000, limit 8000 and 500 bytes give newLimit 8500; usedBytes is 7500,
            // which fits, so 7000 unread bytes move to index 0 and the write starts at 7000.
            int usedBytes = newLimit - sink.pos;
            if (usedBytes > 8192) {
                throw new IllegalArgumentException();
            }
            // Shift the sink's unread bytes to the start of its array
            ArraysKt.copyInto(sinkData, sinkData, 0, sink.pos, sinkLimit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        int destOffset = sink.limit;
        int start = this.pos;
        ArraysKt.copyInto(this.data, sinkData, destOffset, start, start + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
