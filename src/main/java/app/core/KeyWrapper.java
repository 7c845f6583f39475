/*
 * Value wrapper around a SparseKeySet whose equals and hashCode delegate to the wrapped set, so
 * two wrappers with equal sets are equal and hash alike. The static initializer keeps none of its
 * results.
 */
package app.core;

import android.util.SparseBooleanArray;
import androidx.media3.common.util.Assertions;

public final class KeyWrapper {
    public final SparseKeySet value;

    static {
        new SparseBooleanArray();
        Assertions.checkState(!false);
        KeyUtil.fromInt(0);
    }

    public KeyWrapper(SparseKeySet value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyWrapper)) {
            return false;
        }
        KeyWrapper wrapper = (KeyWrapper) obj;
        return value.equals(wrapper.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
