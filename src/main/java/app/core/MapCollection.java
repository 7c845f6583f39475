/*
 * Exposes a Kotlin MapBuilder as a live set view: kind 0 is the set of entries, any other kind the
 * set of keys. Reads go straight to the backing builder, and removals change it in place after
 * checkIsMutable, which fails when the builder is read-only. Adding is never supported, so the
 * view can only shrink or be cleared. Iteration uses MapIterator with 0 for entries and 1 for
 * keys.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estilo Android colecciones de mapas
 */
public final class MapCollection extends SizedSet {
    
     public final MapBuilder map;

    /**
     * 0 selects entry behaviour in every method; any other value, not only 1, selects key
     * behaviour.
     */
    public final int kind;
    
    /**
     * Crea colecciones en el mapa
     */
    public MapCollection(MapBuilder mapBuilder, int kind) {
        // Both branches store the same backing map; the null check is the only work done.
        this.kind = kind;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(mapBuilder, "backing");
                this.map = mapBuilder;
                return;
            default:
                Intrinsics.checkNotNullParameter(mapBuilder, "backing");
                this.map = mapBuilder;
                return;
        }
    }

    /** 
     * Da el número de elementos en esta colección
     */
    @Override
    public final int count() {
        switch (this.kind) {
            case 0:
                // Both views report the map's size, since each entry has exactly one key.
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    /** 
     * Añada un elemento único a esta colección
     */
    @Override
    public final boolean add(Object obj) {
        // Throws for every element; a kind 0 view first fails the parameter check on a null entry.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Map.Entry) obj, "element");
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Agrega todos los elementos de la colección a esta colección
     */
    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(collection, "elements");
                throw new UnsupportedOperationException();
        }
    }

    /** 
     * Borra toda la colección
     */
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Clearing either view empties the whole backing map, keys and values alike.
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    /**
     * Contains comprueba si este elemento específico está en esta colección
     */
    @Override
    public final boolean contains(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                // Objects that are not entries are never contained; an entry matches only if its
                // key is present with an equal value, e.g. (a, 1) is not contained when the map
                // holds a -> 2.
                if (!(obj instanceof Map.Entry)) {
                    z = false;
                    return z;
                }
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "element");
                z = this.map.containsEntry(entry);
                return z;
            default:
                return this.map.containsKey(obj);
        }
    }

    /** 
     * Contiene todo, devuelve True si los elementos se encuentran en esta colección
     */
    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:


                Intrinsics.checkNotNullParameter(collection, "elements");
                // Entry view checks all entries in one call on the map; the key view uses the
                // superclass's containsAll.
                return this.map.containsAllEntries(collection);
        }


        return super.containsAll(collection);
    }

    /** 
     * Comprueba si la colección está vacía
     */
    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                MapBuilder mapBuilder = this.map;
                // getClass() acts as a null check on the backing map before the iterator is built.
                mapBuilder.getClass();
                return new MapIterator(mapBuilder, 0);
            default:
                MapBuilder mapBuilder2 = this.map;
                mapBuilder2.getClass();
                return new MapIterator(mapBuilder2, 1);
        }
    }

    /** 
     * Elimina un elemento de la colección
     */
    @Override
    public final boolean remove(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                z = false;
                if (!(obj instanceof Map.Entry)) {
                    return z;
                }
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "element");
                MapBuilder mapBuilder = this.map;
                mapBuilder.getClass();
                // Fails before any lookup if the map is read-only, even when the entry is absent.
                mapBuilder.checkIsMutable();
                int findKeyIndex = mapBuilder.findKeyIndex(entry.getKey());
                if (findKeyIndex < 0) {
                    return z;
                }
                Object[] objArr = mapBuilder.values;
                Intrinsics.checkNotNull(objArr);
                // Key found but value differs: nothing is removed and false is returned, so
                // removing (a, 1) leaves a -> 2 intact.
                if (!Intrinsics.areEqual(objArr[findKeyIndex], entry.getValue())) {
                    return z;
                }
                mapBuilder.removeAt(findKeyIndex);
                z = true;
                return z;
            default:


                MapBuilder mapBuilder2 = this.map;
                mapBuilder2.checkIsMutable();
                int findKeyIndex2 = mapBuilder2.findKeyIndex(obj);
                if (findKeyIndex2 >= 0) {
                    mapBuilder2.removeAt(findKeyIndex2);
                } else {
                    // A missing key leaves findKeyIndex2 at -1 so the result is false; a found key
                    // is removed and true is returned.
                    findKeyIndex2 = -1;
                }
                return findKeyIndex2 >= 0;
        }
    }

    /** 
     * Elimina todos los elementos de esta colección
     */
    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:


                Intrinsics.checkNotNullParameter(collection, "elements");
                // Mutability is checked up front, so a read-only map fails even when no element
                // would be removed.
                this.map.checkIsMutable();
                return super.removeAll(collection);
        }


        Intrinsics.checkNotNullParameter(collection, "elements");
        this.map.checkIsMutable();
        return super.removeAll(collection);
    }

    /** 
     * Retiene la colección a la que se hace referencia
     */
    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:


                Intrinsics.checkNotNullParameter(collection, "elements");
                this.map.checkIsMutable();
                return super.retainAll(collection);
        }


        Intrinsics.checkNotNullParameter(collection, "elements");
        // Same up-front mutability check as removeAll, for both kinds.
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }
}
