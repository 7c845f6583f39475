/*
 * Pairs two byte arrays as final fields, storing the references given.
 */
package app.core;

public final class BytePair {

    public final byte[] first;
    public final byte[] second;

    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
