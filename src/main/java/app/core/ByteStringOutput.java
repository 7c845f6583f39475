/*
 * Collects written bytes into a list of chunks instead of one growing array, then joins them into
 * a single ByteStringValue on request. Writes fill the current buffer. When the buffer is full,
 * startNewChunk moves it into chunks and allocates the next one, and toByteString first flushes
 * the partly filled buffer. flushedSize plus count gives the number of bytes written so far. The
 * write, toByteString and toString paths synchronize on the stream.
 */
package app.core;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

public final class ByteStringOutput extends OutputStream {
    public static final byte[] EMPTY = new byte[0];
    public int count;
    public int flushedSize;
    public byte[] buffer;
    public final int chunkSize = 128;
    public final ArrayList<ByteStringValue> chunks = new ArrayList<>();

    public ByteStringOutput() {
        this.buffer = new byte[128];
    }

    /**
     * Expects the current buffer to be full, as both write methods ensure, because its whole
     * length is counted as flushed. The next buffer is the largest of minSize, half the bytes
     * flushed so far, and 128. After 128 bytes it is 128, after 384 bytes it is 192, so capacity
     * grows with the total and still fits minSize.
     */
    public final void startNewChunk(int minSize) {
        ArrayList arrayList = this.chunks;
        ByteStringInput byteString = new ByteStringInput(this.buffer);
        arrayList.add(byteString);
        int flushedSize = this.flushedSize + this.buffer.length;
        this.flushedSize = flushedSize;
        int newSize = Math.max(minSize, flushedSize >>> 1);
        this.buffer = new byte[Math.max(this.chunkSize, newSize)];
        this.count = 0;
    }

    public final void flushBuffer() {
        int count = this.count;
        byte[] bArr = this.buffer;
        int length = bArr.length;
        ArrayList<ByteStringValue> arrayList = this.chunks;
        // A full buffer is handed over whole and replaced by EMPTY. Later writes restart at count
        // 0, so this keeps them from overwriting the array the chunk now holds.
        if (count >= length) {
            ByteStringInput byteString = new ByteStringInput(this.buffer);
            arrayList.add(byteString);
            this.buffer = EMPTY;
        } else if (count > 0) {
            byte[] bArr2 = new byte[count];
            System.arraycopy(bArr, 0, bArr2, 0, Math.min(bArr.length, count));
            ByteStringInput byteString2 = new ByteStringInput(bArr2);
            arrayList.add(byteString2);
        }
        this.flushedSize += this.count;
        this.count = 0;
    }

    /**
     * Returns ByteStringValue.EMPTY when nothing was written. Otherwise all chunks are
     * concatenated in write order, with the chunk count passed along.
     */
    public final synchronized ByteStringValue toByteString() {
        flushBuffer();
        ArrayList<ByteStringValue> parts = this.chunks;
        if (!(parts instanceof Collection)) {
            ArrayList<ByteStringValue> copy = new ArrayList<>();
            for (ByteStringValue part : parts) {
                copy.add(part);
            }
            parts = copy;
        }
        return parts.isEmpty() ? ByteStringValue.EMPTY : ByteStringValue.concatenate(parts.iterator(), parts.size());
    }

    @Override
    public final String toString() {
        String identity = Integer.toHexString(System.identityHashCode(this));
        int size;
        synchronized (this) {
            size = this.flushedSize + this.count;
        }
        // The size includes bytes still pending in the buffer. Both fields are read under the lock
        // so they describe the same moment.
        return String.format("<ByteString.Output@%s size=%d>", identity, Integer.valueOf(size));
    }

    @Override // java.io.OutputStream
    public final synchronized void write(int value) {
        byte[] bArr = this.buffer;
        int length = bArr.length;
        int i = this.count;
        // A full buffer starts a new chunk sized for at least this one byte.
        if (length == i) {
            startNewChunk(1);
        }
        byte b = (byte) value;
        byte[] bArr2 = this.buffer;
        int i2 = this.count;
        this.count = i2 + 1;
        bArr2[i2] = b;
    }

    @Override // java.io.OutputStream
    public final synchronized void write(byte[] b, int offset, int length) {
        int length2 = this.buffer.length;
        int i2 = this.count;
        // Fast path: the whole slice fits in the space left in the buffer.
        if (length <= length2 - i2) {
            System.arraycopy(b, offset, this.buffer, i2, length);
            this.count += length;
            return;
        }
        // Otherwise the buffer is topped up and the rest goes into a new buffer of at least that
        // size. Example: with 100 of 128 bytes used, writing 50 puts 28 into the old buffer and 22
        // into a new 128-byte one, leaving count at 22.
        int length3 = this.buffer.length - i2;
        System.arraycopy(b, offset, this.buffer, i2, length3);
        int i4 = length - length3;
        startNewChunk(i4);
        System.arraycopy(b, offset + length3, this.buffer, 0, i4);
        this.count = i4;
    }
}
