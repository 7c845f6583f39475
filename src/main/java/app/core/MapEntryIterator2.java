/*
 * Walks an ArrayMap by position and returns itself from next as the Map.Entry for the current
 * position, so every entry method reads the map at index. next sets the valid flag and remove
 * clears it, and entry methods throw until next runs again. Because one object serves as every
 * entry, a retained entry shows whatever position the iterator has moved to.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntryIterator2 implements Iterator, Map.Entry {
    public boolean valid;
    public final ArrayMap map;
    /**
     * Last index still to visit; it starts at size minus one and drops by one on each remove.
     * Example: size 3 gives end 2, so three next calls reach index 0, 1 and 2.
     */
    public int end;
    public int index;

    public MapEntryIterator2(ArrayMap arrayMap) {
        this.map = arrayMap;
        this.end = arrayMap.size - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return Intrinsics.areEqual(entry.getKey(), this.map.keyAt(this.index)) && Intrinsics.areEqual(entry.getValue(), this.map.valueAt(this.index));
    }

    @Override
    public final Object getKey() {
        if (this.valid) {
            return this.map.keyAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final Object getValue() {
        if (this.valid) {
            return this.map.valueAt(this.index);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final int hashCode() {
        if (!this.valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object keyAt = this.map.keyAt(this.index);
        Object valueAt = this.map.valueAt(this.index);
        // Follows the Map.Entry hash rule: key hash XOR value hash, with null counted as 0.
        return (keyAt == null ? 0 : keyAt.hashCode()) ^ (valueAt != null ? valueAt.hashCode() : 0);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.index++;
        this.valid = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!this.valid) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.index);
        // Stepping index and end back by one makes the next call return the same index again and
        // keeps the bound matched to the smaller map.
        this.index--;
        this.end--;
        this.valid = false;
    }

    @Override
    public final Object setValue(Object obj) {
        if (this.valid) {
            return this.map.setValueAt(this.index, obj);
        }
        throw new IllegalStateException("This container does not support retaining Map.Entry objects");
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
