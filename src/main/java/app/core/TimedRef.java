/*
 * Immutable record pairing a Timeline and an int index with a long timestamp.
 */
package app.core;

public final class TimedRef {
    public final int index;
    public final Timeline source;
    public final long timestamp;

    public TimedRef(Timeline source, int index, long timestamp) {
        this.source = source;
        this.index = index;
        this.timestamp = timestamp;
    }
}
