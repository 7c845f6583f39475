/*
 * Wraps a SparseBooleanArray and gives it value equality and a matching hash. On API 24 and above,
 * equals and hashCode hand off to the array itself. Below 24 they use only the keys, in index
 * order, and ignore the stored boolean values.
 */
package app.core;

import android.util.SparseBooleanArray;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SparseKeySet {
    public final SparseBooleanArray flags;

    public SparseKeySet(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    public final int keyAt(int i) {
        SparseBooleanArray sparseBooleanArray = this.flags;
        // Rejects an index outside 0 to size-1 with an exception instead of reading past the keys.
        Assertions.checkIndex(i, 0, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseKeySet)) {
            return false;
        }
        SparseKeySet sparseKeySet = (SparseKeySet) obj;
        if (Util.SDK_INT < 24) {
            if (this.flags.size() != sparseKeySet.flags.size()) {
                return false;
            }
            // SparseBooleanArray keeps its keys in ascending order, so two sets with the same keys
            // line up index by index.
            for (int i = 0; i < this.flags.size(); i++) {
                if (keyAt(i) != sparseKeySet.keyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return this.flags.equals(sparseKeySet.flags);
    }

    @Override
    public final int hashCode() {
        if (Util.SDK_INT >= 24) {
            return this.flags.hashCode();
        }
        // The hash starts from the size and folds in each key times 31. For keys {2, 5}: 2 →
        // 2·31+2 = 64 → 64·31+5 = 1989.
        int size = this.flags.size();
        for (int i = 0; i < this.flags.size(); i++) {
            size = (size * 31) + keyAt(i);
        }
        return size;
    }
}
