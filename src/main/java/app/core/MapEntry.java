/*
 * Map.Entry view of one index of a MapBuilder. The key is read from the builder's array b and the
 * value from array p on every call, so the entry reflects later changes to those slots. setValue
 * writes through to the builder.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntry implements Map.Entry, KMappedMarker {
    public final MapBuilder map;
    public final int index;

    public MapEntry(MapBuilder map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            if (Intrinsics.areEqual(entry.getKey(), getKey()) && Intrinsics.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.map.b[this.index];
    }

    @Override
    public final Object getValue() {
        Object[] values = this.map.p;
        Intrinsics.checkNotNull(values);
        return values[this.index];
    }

    /**
     * Key hash XOR value hash, with 0 for null, as Map.Entry requires; hashes 5 and 3 give 6.
     */
    @Override
    public final int hashCode() {
        Object key = getKey();
        int h = key != null ? key.hashCode() : 0;
        Object value = getValue();
        return h ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object newValue) {
        MapBuilder owner = this.map;
        owner.c();
        Object[] values = owner.p;
        // p may still be null. It is then created with the same length as b, so index is in range
        // for both.
        if (values == null) {
            int length = owner.b.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.".toString());
            }
            values = new Object[length];
            owner.p = values;
        }
        int slot = this.index;
        Object old = values[slot];
        values[slot] = newValue;
        return old;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
