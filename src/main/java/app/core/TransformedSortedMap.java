/*
 * SortedMap view over a backing sorted map, tied to a MapMultimap. comparator, firstKey and
 * lastKey go straight to the backing map. headMap, subMap and tailMap wrap the matching range view
 * in a new instance with the same multimap, so ranges keep this wrapper type. keySet is built once
 * as a TransformedSet and then reused.
 */
package app.core;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class TransformedSortedMap extends MultiMap implements SortedMap {
    public final MapMultimap multimap;
    public SortedSet sortedKeySet;

    public TransformedSortedMap(MapMultimap multimap, SortedMap map) {
        super(multimap, map);
        this.multimap = multimap;
    }

    public SortedSet createKeySet() {
        return new TransformedSet(this.multimap, getMap());
    }

    // Creates the key set on first use and caches it.
    public SortedSet getCachedKeySet() {
        SortedSet sortedSet = this.sortedKeySet;
        // The cache is per instance, so each range view made by headMap, subMap or tailMap builds
        // its own key set on first use.
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.sortedKeySet = createKeySet;
        return createKeySet;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return getMap().comparator();
    }

    public SortedMap getMap() {
        return (SortedMap) this.backingMap;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        // Like lastKey, this throws NoSuchElementException when the backing map is empty, as the
        // SortedMap contract requires.
        return getMap().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object toKey) {
        return new TransformedSortedMap(this.multimap, getMap().headMap(toKey));
    }

    @Override // java.util.SortedMap
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return getMap().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new TransformedSortedMap(this.multimap, getMap().subMap(fromKey, toKey));
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object fromKey) {
        return new TransformedSortedMap(this.multimap, getMap().tailMap(fromKey));
    }
}
