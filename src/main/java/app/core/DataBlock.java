/*
 * Value object for a kind code plus a byte array slice described by start and length. equals
 * compares the array's contents rather than its identity. hashCode mixes the same four fields with
 * the factor 31, so equal blocks hash alike.
 */
package app.core;

import java.util.Arrays;

public final class DataBlock {

    public final int kind;

    public final byte[] data;

    public final int start;

    public final int length;

    public DataBlock(int kind, int start, int length, byte[] data) {
        this.kind = kind;
        this.data = data;
        this.start = start;
        this.length = length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataBlock other = (DataBlock) obj;
        return kind == other.kind
                && start == other.start
                && length == other.length
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = kind * 31;
        // Uses Arrays.hashCode for the same content-based reason as equals; int overflow simply
        // wraps.
        result = (Arrays.hashCode(data) + result) * 31 + start;
        result = 31 * result + length;
        return result;
    }
}
