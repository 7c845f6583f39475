/*
 * Immutable holder that pairs a byte array with an int size; the size is stored as given and is
 * not checked against the array length.
 */
package app.core;

public final class ByteArrayPair {
    public final byte[] data;
    public final int size;

    public ByteArrayPair(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }
}
