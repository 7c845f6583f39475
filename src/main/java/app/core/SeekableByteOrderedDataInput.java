/*
 * Adds absolute seeking to an endian data reader by marking the stream at its start and resetting
 * there when the target is behind.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInput extends EndianDataInput {
    public SeekableByteOrderedDataInput(byte[] data) {
        super(data);
        input.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInput(InputStream input) {
        super(input);
        // Backward seeks rely on reset, so such streams are refused.
        if (!input.markSupported()) {
            throw new IllegalArgumentException(
                    "Cannot create SeekableByteOrderedDataInputStream"
                            + " with stream that does not support mark/reset");
        }
        this.input.mark(Integer.MAX_VALUE);
    }

    public final void seek(long position) throws IOException {
        long seekRemaining = position;
        // From 100 to 40 it resets and skips 40; from 40 to 100 it skips 60.
        if (this.position > position) {
            this.position = 0;
            input.reset();
        } else {
            seekRemaining -= this.position;
        }
        skipFully((int) seekRemaining);
    }
}
