/*
 * Pairs a name with a byte array, stored as passed.
 */
package app.core;

public final class NamedBytes3 {
    public final byte[] data;
    public final String name;

    public NamedBytes3(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
