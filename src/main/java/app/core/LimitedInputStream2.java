/*
 * Caps how many bytes can be taken from a wrapped byte-array stream. remaining counts down with
 * every byte read or skipped, and once it reaches zero both read methods report end of stream.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream2 extends FilterInputStream {

    public int remaining;

    public LimitedInputStream2(ByteArrayInputStream stream, int remaining) {
        super(stream);
        this.remaining = remaining;
    }

    @Override
    public final int available() throws IOException {
        // Never reports more than the budget allows: 100 bytes buffered with remaining at 10 gives
        // 10.
        return Math.min(
                super.available(),
                remaining
        );
    }

    @Override
    public final int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int c = super.read();
        if (c >= 0) {
            remaining--;
        }
        return c;
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped;
        // Skips are clamped the same way, so skipping past the limit only uses up what is left.
        skipped = super.skip(Math.min(n, remaining));
        if (skipped >= 0) {
            remaining -= (int) skipped;
        }
        return skipped;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int n = super.read(
                buffer,
                byteOffset,
                Math.min(byteCount, remaining)
        );
        if (n >= 0) {
            remaining -= n;
        }
        return n;
    }
}
