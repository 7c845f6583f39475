/*
 * Abstract base whose defaults refuse seeking and handle no int array.
 */
package app.core;

public abstract class SeekPolicy {
    public boolean isSeekable() { return false; }

    public boolean canHandle(int[] object) { return false; }

    public SeekPolicy() {
    }
}
