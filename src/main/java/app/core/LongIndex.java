package app.core;

import app.core.VQ;

/**
 * Index that stores Event values under long keys.
 */
public interface LongIndex {
    VQ valuesFor(long target);

    void clear();

    boolean addEntry(Event value, long key);

    void remove(long key);

    long floor(long key);

    long ceiling(long key);
}
