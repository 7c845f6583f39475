/*
 * Reads unsigned values from a ParsableByteArray, one per getSize call: 8 or 16 bits each, with
 * any other depth read as 4-bit halves. getHeight returns the count and getWidth returns -1.
 * nibbleIndex and currentByte persist between calls so that one byte can serve two 4-bit values.
 */
package app.core;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.Mp4Box;

public final class NibbleReader implements IntMetrics {
    public final int width;
    public final int bitDepth;
    public int nibbleIndex;
    public int currentByte;
    public final Object source;

    public NibbleReader(int width, int bitDepth, int nibbleIndex, int currentByte, int[] source) {
        this.source = source;
        this.width = width;
        this.bitDepth = bitDepth;
        this.nibbleIndex = nibbleIndex;
        this.currentByte = currentByte;
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    public int getHeight() {
        return width;
    }

    // Reads the next value; 4-bit values are packed two per byte, high nibble first.
    @Override
    public int getSize() {
        ParsableByteArray source = (ParsableByteArray) this.source;
        int bitDepth = this.bitDepth;
        if (bitDepth == 8) {
            return source.readUnsignedByte();
        }
        if (bitDepth == 16) {
            return source.readUnsignedShort();
        }
        // For example, byte 0xA7 gives 10 on one call and 7 on the next. The parity of nibbleIndex
        // decides whether a new byte is read.
        if (nibbleIndex++ % 2 == 0) {
            return ((currentByte = source.readUnsignedByte()) & 0xf0) >> 4;
        }
        return currentByte & 0xf;
    }

    public NibbleReader(int unused, int width, int bitDepth, int nibbleIndex, int currentByte, byte[] source) {
        this.width = width;
        this.bitDepth = bitDepth;
        this.nibbleIndex = nibbleIndex;
        this.currentByte = currentByte;
        this.source = source;
    }

    public NibbleReader(Mp4Box.LeafBox reader) {
        source = reader.data;
        ((ParsableByteArray) source).setPosition(12);
        bitDepth = ((ParsableByteArray) source).readUnsignedIntToInt() & 0xff;
        width = ((ParsableByteArray) source).readUnsignedIntToInt();
    }
}
