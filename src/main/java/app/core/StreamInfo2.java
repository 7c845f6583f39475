/*
 * Immutable holder of a priority, a count and an enabled flag.
 */
package app.core;

public final class StreamInfo2 {
    public final int count;
    public final boolean enabled;
    public final int priority;

    /**
     * Arguments come in the order priority, count, enabled, which differs from the field order.
     */
    public StreamInfo2(int i, int i2, boolean z) {
        this.priority = i;
        this.enabled = z;
        this.count = i2;
    }
}
