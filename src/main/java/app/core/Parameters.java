package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.MapsKt;

/**
 * Wraps a map of named values, with equality and hash code taken from the map alone. EMPTY is a
 * shared instance over an empty map. iterator builds a new ArrayList of Pair objects, one per
 * entry, passing each value through TextFormat.checkValue before pairing it. That list is a
 * snapshot, so changes made to the map after iterator returns do not reach that iterator.
 */
public final class Parameters implements Iterable, KMappedMarker {
    public static final Parameters EMPTY = new Parameters(MapsKt.emptyMap());
    public final Map entries;

    public Parameters(Map entries) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        }
        if (other instanceof Parameters) {
            Map otherMap = ((Parameters) other).entries;
            if (Intrinsics.areEqual(this.entries, otherMap)) {
                return result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final Iterator iterator() {
        Map map;
        ArrayList list = new ArrayList<>((map = this.entries).size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each key is cast to String, so a map with a non-String key fails with
            // ClassCastException when iteration starts.
            String key = (String) entry.getKey();
            TextFormat.checkValue(entry.getValue());
            list.add(new Pair(key, entry.getValue()));
        }
        return list.iterator();
    }

    @Override
    public final String toString() {
        return "Parameters(entries=" + entries + ")";
    }
}
