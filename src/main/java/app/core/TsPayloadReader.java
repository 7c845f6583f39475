/*
 * Holds timestamp state for reading a stream payload. First, last and maximum PTS start out as the
 * sentinel -9223372036854775807, and the static helpers decode a big-endian int and a pack
 * header's clock reference without moving the reader. resetState clears the payload buffer and
 * rewinds the input's peek position.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class TsPayloadReader {
    public boolean hasSection;
    public long firstPts;
    public long maxPts;
    public long lastPts;
    public boolean seenPusi;
    public final ByteReader payload;
    public boolean sawDiscontinuity;
    public final TimestampAdjuster timestampAdjuster;


    public TsPayloadReader() {
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);

        long j = -9223372036854775807L;
        this.firstPts = j;
        this.lastPts = j;
        this.maxPts = j;
        this.payload = new ByteReader();
        this.timestampAdjuster = timestampAdjuster;
    }

    // Big-endian 32-bit read.
    public static int readInt32(byte[] b, int index) {
        // For the bytes 01 02 03 04 starting at index, the result is 0x01020304; index + 3 must
        // lie inside the array.
        return (b[index + 3] & 255) |
                ((b[index] & 255) << 24) |
                ((b[index + 1] & 255) << 16) |
                ((b[index + 2] & 255) << 8);
    }

    // Reads the SCR base from a pack header after checking its marker bits; the read position is left unchanged.
    public static long readScrTimestamp(ByteReader data) {
        int position = data.position;
        // With fewer than 9 bytes left, or when the marker bits fail, the sentinel is returned
        // instead of a timestamp.
        if (data.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        int position_1 = position;
        byte[] scratch = new byte[9];
        data.readBytes(scratch, 0, 9);
        // The position is restored right after the copy, so callers can peek without consuming.
        data.setPosition(position_1);
        if ((scratch[0] & 196) == 68 && (scratch[2] & 4) == 4 && (scratch[4] & 4) == 4 && (scratch[5] & 1) == 1 && (scratch[8] & 3) == 3) {
            // Collects 33 bits: 3 bits of byte 0 at bits 30 to 32 and 2 more at 28 to 29, byte 1
            // at 20 to 27, 5 bits of byte 2 at 15 to 19 and 2 at 13 to 14, byte 3 at 5 to 12, and
            // 5 bits of byte 4 at 0 to 4.
            return ((((long) scratch[0]) & 3) << 28) | ((((long) scratch[0]) & 56) >> 3 << 30) | ((((long) scratch[1]) & 255) << 20) | ((((long) scratch[2]) & 3) << 13) | ((((long) scratch[2]) & 248) >> 3 << 15) | ((((long) scratch[3]) & 255) << 5) | ((((long) scratch[4]) & 248) >> 3);
        }
        return -9223372036854775807L;
    }

    public final void resetState(final ExtractorInput2 dataSource) {
        byte[] extend = Util.EMPTY_BYTE_ARRAY;
        ByteReader data = this.payload;
        // Pointing the reader at an empty array discards any buffered payload; hasSection is then
        // set and the input's peek position rewound to 0.
        data.reset(extend, extend.length);
        this.hasSection = true;
        dataSource.peekPosition = 0;
    }

}
