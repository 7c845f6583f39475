/*
 * Format and commit calls are ignored, and peeking behaves exactly like reading. Appended data is
 * handed to TextFormat.appendSampleData, and skipped data is dropped by skipping the reader's
 * bytes.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

// Track output that reads sample data into a scratch buffer and discards it.
public final class SampleDataSink implements TrackOutput {
    public final byte[] buffer = new byte[4096];

    @Override
    public final void format(Format3 format) {
    }

    @Override
    public final int readSample(ByteSource byteSource, int length, boolean allowEndOfInput) throws IOException {
        byte[] target = this.buffer;
        // Each call reads at most 4096 bytes, so a caller asking for 10000 gets at most 4096 and
        // must call again for the rest.
        int bytesRead = byteSource.read(target, 0, Math.min(target.length, length));
        if (bytesRead != -1) {
            return bytesRead;
        }
        // End of input returns -1 only when the caller allows it; otherwise it raises
        // EOFException.
        if (allowEndOfInput) {
            return -1;
        }
        throw new EOFException();
    }

    @Override
    public final int peekSample(ByteSource byteSource, int length, boolean allowEndOfInput) throws IOException {
        // Peeking consumes the source's bytes just as a read does, because nothing here keeps them
        // for a later read.
        return readSample(byteSource, length, allowEndOfInput);
    }

    @Override
    public final void appendSampleData(int length, ByteReader byteReader) {
        TextFormat.appendSampleData(this, byteReader, length);
    }

    @Override
    public final void skipSampleBytes(ByteReader byteReader, int length, int part) {
        byteReader.skipBytes(length);
    }

    @Override
    public final void commitSample(long timeUs, int flags, int size, int offset, DataBlock dataBlock) {
    }
}
