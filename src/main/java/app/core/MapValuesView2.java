/*
 * A live view of a BackingMap's values, read and changed through the map itself. Adding is refused
 * with UnsupportedOperationException, since a value alone has no key. remove, removeAll and
 * retainAll call the map's checkMutable before changing anything. Iteration uses a MapIterator
 * over the same map and size reads the map's size field, so the view reflects the map's current
 * contents.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MapValuesView2 extends AbstractCollection implements Collection, KMappedMarker {

    public final BackingMap backing;

    public MapValuesView2(BackingMap backingMap) {
        Intrinsics.checkNotNullParameter(backingMap, "backing");
        this.backing = backingMap;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BackingMap backingMap = this.backing;
        backingMap.getClass();
        return new MapIterator(backingMap, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        BackingMap backingMap = this.backing;
        backingMap.checkMutable();
        // Removes just the one entry at the index indexOfValue returns, key included; other
        // entries with an equal value remain.
        int indexOfValue = backingMap.indexOfValue(obj);
        if (indexOfValue < 0) {
            return false;
        }
        backingMap.removeAt(indexOfValue);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkMutable();
        // AbstractCollection's version walks iterator() and removes matches through it, so after
        // the mutability check the removals go through MapIterator.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.backing.size;
    }
}
