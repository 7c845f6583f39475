/*
 * Holds one shared zero-length byte array, created once in the static initializer.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] EMPTY_BYTES;

    static {
        byte[] emptyArray = new byte[0];
        EMPTY_BYTES = emptyArray;
        ByteBuffer.wrap(emptyArray);
    }
}
