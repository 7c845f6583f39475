/*
 * Immutable pair of a millisecond timestamp and an int count, stored as given without checks.
 */
package app.core;

public final class TimedValue2 {
    public final long timestampMs;
    public final int count;

    public TimedValue2(long timestampMs, int count) {
        this.timestampMs = timestampMs;
        this.count = count;
    }
}
