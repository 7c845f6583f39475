/*
 * Yields the bytes of a ByteSource one at a time by walking its leaf byte arrays in order and
 * opening the next leaf once the current one is used up. The iteration ends when a count, taken
 * from the source's size rather than from the leaves, reaches zero.
 */
package app.core;

import java.util.Iterator;

public final class ByteIterator implements Iterator {
    public ByteArrayIterator currentChunk;
    public final TreeLeafIterator chunks;
    public int remaining;

    public ByteIterator(ByteSource byteSource) {
        this.chunks = new TreeLeafIterator(byteSource);
        // The first leaf is opened here, because nextByte only moves on to a new leaf after the
        // current one is used up.
        this.currentChunk = new ByteArrayIterator(this.chunks.next());
        this.remaining = byteSource.size;
    }

    public final byte nextByte() {
        if (!this.currentChunk.hasNext()) {
            // A new leaf is opened only when the current one has no bytes left.
            this.currentChunk = new ByteArrayIterator(this.chunks.next());
        }
        this.remaining--;
        return this.currentChunk.nextByte();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.remaining > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The byte is boxed on every call, so callers that want raw bytes should use nextByte
        // instead.
        return Byte.valueOf(nextByte());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
