/*
 * Pairs a name with a byte array; the array is stored by reference.
 */
package app.core;

public final class NamedBytes {
    public final byte[] data;
    public final String name;

    public NamedBytes(String str, byte[] bArr) {
        this.data = bArr;
        this.name = str;
    }
}
