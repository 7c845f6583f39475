/*
 * Gathers bytes into a growable array, but only while enabled.
 */
package app.core;

import java.util.Arrays;

public final class NalBuffer2 {
    public static final byte[] START_CODE_PREFIX = {0, 0, 1};
    public byte[] buffer;
    public boolean enabled;
    public int flags;
    public int length;
    public int startOffset;

    /**
     * Appends data[offset, limit) after the current length; buffer must already be assigned.
     */
    public final void append(byte[] data, int offset, int limit) {
        if (this.enabled) {
            int i = limit - offset;
            byte[] bArr = this.buffer;
            int length = bArr.length;
            int i2 = this.length;
            if (length < i2 + i) {
                // Grows to twice the needed size: 8 bytes held plus 5 new ones in 10 slots becomes
                // 26.
                this.buffer = Arrays.copyOf(bArr, (i2 + i) * 2);
            }
            System.arraycopy(data, offset, this.buffer, this.length, i);
            this.length += i;
        }
    }
}
