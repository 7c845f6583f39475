/*
 * Holds a byte buffer, a timestamp holder and three seen-flags. reset empties the buffer, marks
 * the header as seen and rewinds the input to position 0.
 */
package app.core;

public final class PacketReader {
    public final ByteReader buffer;

    public final int maxBufferSize;

    public final XC0 timestamp;

    public long firstTimestamp, lastTimestamp, lastPosition;

    public boolean sawHeader, sawSync, sawTimestamp;

    public PacketReader() {
        this.maxBufferSize = 112800;
        this.timestamp = new XC0(0L);
        // All three timestamps start at the same large negative value rather than at zero.
        this.firstTimestamp = -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
        this.lastPosition = -9223372036854775807L;
        this.buffer = new ByteReader();
    }

    public final void reset(ExtractorInput2 input) {
        byte[] bytes = MathUtils.emptyBytes;
        ByteReader byteReader = this.buffer;
        byteReader.getClass();
        byteReader.setData(bytes, bytes.length);
        this.sawHeader = true;
        input.position = 0;
    }
}
