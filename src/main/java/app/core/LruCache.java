/*
 * A LinkedHashMap kept in insertion order (access order is false) that drops its earliest-inserted
 * entry once it holds more than four.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
    public final int maxEntries;

    public LruCache(int initialCapacity) {
        super(initialCapacity, 1.0f, false);
        this.maxEntries = 4;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxEntries;
    }
}
