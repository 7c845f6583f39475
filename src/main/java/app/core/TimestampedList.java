/*
 * Pairs a list of items with a timestamp, both fixed at construction.
 */
package app.core;

import java.util.List;

public final class TimestampedList {
    public final List items;
    public final long timestamp;

    public TimestampedList(long timestamp, List items) {
        this.items = items;
        this.timestamp = timestamp;
    }
}
