/*
 * Declares add, remove, clear, lookup by key, and floor and ceiling queries over Event values kept
 * under long keys.
 */
package app.core;

import com.google.common.collect.ImmutableList;

public interface LongIndex {
    ImmutableList valuesFor(long target);

    void clear();

    boolean addEntry(Event value, long key);

    void remove(long key);

    long floor(long key);

    long ceiling(long key);
}
