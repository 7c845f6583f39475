/*
 * Multimap that keeps each key's values in a List inside a backing map, which must be empty when
 * passed in. put creates a List through valueCollectionSupplier for each new key. totalSize counts
 * every stored value, so size() needs no summing. The key-set and map views are chosen by whether
 * the backing map is navigable, sorted or plain, and asMap and values build their views once and
 * cache them.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapMultimap extends MultiMapBase implements Serializable {

    public transient int totalSize;
    public transient ValueProvider valueCollectionSupplier;
    public final transient Map map;

    public final Collection createCollection() {
        // The supplier must return a List; anything else fails the cast.
        return (List) this.valueCollectionSupplier.get();
    }

    public MapMultimap(Map map) {
        // totalSize starts at zero, so a non-empty map would leave the count wrong.
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = map;
    }

    @Override
    public final Map asMap() {
        Map map = this.asMapView;
        if (map == null) {
            map = createAsMap();
            this.asMapView = map;
        }
        return map;
    }

    public final boolean put(Object key, Object value) {
        Map map = this.map;
        Collection collection = (Collection) map.get(key);
        boolean added = true;
        if (collection == null) {
            Collection createCollection = createCollection();
            // A fresh collection that refuses its first value breaks the Collection contract,
            // hence the AssertionError. The key enters the map only after that value is in.
            if (!createCollection.add(value)) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            this.totalSize++;
            map.put(key, createCollection);
        } else if (collection.add(value)) {
            this.totalSize++;
        } else {
            added = false;
        }
        return added;
    }

    @Override
    public final void clear() {
        // Each value collection is emptied before the map is cleared, so a collection still
        // referenced elsewhere is left empty too. The count then returns to zero.
        Map map = this.map;
        for (Collection collection : (Collection<Collection>) map.values()) {
            collection.clear();
        }
        map.clear();
        this.totalSize = 0;
    }

    public final Set createKeySet() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap;
        // testing in the reverse order would never produce the navigable view.
        if (map instanceof NavigableMap) {
            return new NavigableKeySet(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedKeySet(this, (SortedMap) map);
        }
        return new KeySet(this, map);
    }

    public final Collection createValues() {
        return new ValuesView(this, 0);
    }

    public final Map createAsMap() {
        Map map = this.map;
        if (map instanceof NavigableMap) {
            return new NavigableAsMap(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedAsMap(this, (SortedMap) map);
        }
        return new MultiMap(this, map);
    }

    @Override
    public final Iterator entryIterator() {
        return new MultimapValueIterator(this);
    }

    public final Collection values() {
        Collection collection = this.valuesView;
        if (collection == null) {
            collection = createValues();
            this.valuesView = collection;
        }
        return collection;
    }

    @Override
    public final int size() {
        return this.totalSize;
    }
}
