/*
 * Holds a fixed index and enabled flag, with a count that callers may change afterwards.
 */
package app.core;

public final class Slot {
    public int count;
    public final boolean enabled;
    public final int index;

    public Slot(int index, int count, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
