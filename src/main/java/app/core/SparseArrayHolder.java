/*
 * Holds two fixed int keys set at construction, five SparseArrays that start empty, and two
 * assignable callback fields; it has no methods, so other code reads and writes them directly.
 */
package app.core;

import android.util.SparseArray;

public final class SparseArrayHolder {
    public DisplayDefinition listener;
    public final int firstKey;
    public final int secondKey;
    public final SparseArray pending;
    public final SparseArray attached;
    public final SparseArray dirty;
    public final SparseArray removed;
    public final SparseArray measured;
    public PageComposition callback;

    public SparseArrayHolder(int i, int i2) {
        this.firstKey = i;
        this.secondKey = i2;
        this.pending = new SparseArray();
        this.attached = new SparseArray();
        this.dirty = new SparseArray();
        this.removed = new SparseArray();
        this.measured = new SparseArray();
    }
}
