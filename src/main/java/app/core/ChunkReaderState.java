/*
 * Groups the mutable state of one reading pass: a bit reader over a 64-byte buffer, three progress
 * flags, a position, and the callback and XC0 fixed at construction.
 */
package app.core;

public final class ChunkReaderState {
    public final BitReader bitReader = new BitReader(new byte[64], 64);
    public final StreamCallback callback;
    public boolean dataStarted;
    public boolean finished;
    public boolean headerParsed;
    public long position;
    public final XC0 timestampAdjuster;

    public ChunkReaderState(StreamCallback consumer, XC0 timestampAdjuster) {
        this.callback = consumer;
        this.timestampAdjuster = timestampAdjuster;
    }
}
