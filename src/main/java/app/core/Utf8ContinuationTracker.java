/*
 * Finds one byte at an offset that may lie past the current chunk, carrying the remaining distance
 * across scanBytes calls, and records whether that byte's top two bits are both zero.
 */
package app.core;

public final class Utf8ContinuationTracker {
    public final SampleOutput input;
    public int count;
    public long length;
    public long position;
    public int remaining;
    public boolean searching;
    public boolean flag;
    public boolean isStartByte;

    public Utf8ContinuationTracker(SampleOutput d) {
        this.input = d;
    }

    public final void scanBytes(byte[] bArr, int i, int i2) {
        if (this.searching) {
            int i3 = this.remaining;
            // Example: remaining -15 with chunk bounds 0 and 10 gives offset 16, which misses, so
            // remaining becomes -5; the next chunk from 0 to 10 gives offset 6, and that byte is
            // read.
            int i4 = (i + 1) - i3;
            if (i4 < i2) {
                this.isStartByte = ((bArr[i4] & 192) >> 6) == 0;
                this.searching = false;
            } else {
                this.remaining = (i2 - i) + i3;
            }
        }
    }
}
