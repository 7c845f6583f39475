/*
 * Pairs a name with a byte array, storing the array reference itself.
 */
package app.core;

public final class NamedBytes2 {
    public final byte[] bytes;
    public final String name;

    public NamedBytes2(String name, byte[] bytes) {
        this.bytes = bytes;
        this.name = name;
    }
}
