/*
 * Walks the bytes of a ByteStringInput from first to last. next returns each byte boxed, and
 * nextByte returns it as a primitive. The end is fixed by the array length read at construction.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteArrayIterator implements Iterator {
    public final ByteStringInput source;
    public int position;
    public final int length;

    public ByteArrayIterator(ByteStringInput byteStringInput) {
        this.source = byteStringInput;
        this.position = 0;
        // hasNext compares against this length read once at construction, not against the current
        // array.
        this.length = byteStringInput.bytes.length;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.length;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Byte.valueOf(nextByte());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final byte nextByte() {
        try {
            ByteStringInput byteStringInput = this.source;
            int index = this.position;
            // position is advanced before the read, so a read past the end still moves it. The
            // out-of-bounds error is turned into NoSuchElementException, as the Iterator contract
            // requires.
            this.position = index + 1;
            return byteStringInput.bytes[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
