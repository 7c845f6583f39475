/*
 * Gives a Map.Entry subclass the equality, hashing and text form that the Map.Entry contract asks
 * for, built only from getKey and getValue, so a subclass supplies just those two accessors.
 */
package app.core;

import java.util.Map;

public abstract class AbstractMapEntry implements Map.Entry {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // The comparison is null-safe, so two null keys or two null values count as equal.
            if (kotlin.jvm.internal.Intrinsics.areEqual(getKey(), entry.getKey()) && kotlin.jvm.internal.Intrinsics.areEqual(getValue(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        Object key = getKey();
        int i2 = 0;
        if (key != null) {
            i = key.hashCode();
        } else {
            i = 0;
        }
        Object value = getValue();
        if (value != null) {
            i2 = value.hashCode();
        }
        // A null part hashes as 0, so an entry with key "a" and a null value hashes to
        // "a".hashCode() ^ 0.
        return i ^ i2;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
