/*
 * Builds, on each invoke, a fresh LinkedHashMap from item id to CatalogItem3 out of a
 * MovieCollection. Mode 0 reads the movies list and any other mode reads popular. Iteration order
 * follows the source list, and an element that is not a CatalogItem3 raises ClassCastException.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Lambda;

public final class MapSupplier extends Lambda implements ResultSupplier {
    public final int mode;
    public final MovieCollection source;

    public MapSupplier(MovieCollection movieCollection, int i) {
        super(0);
        this.mode = i;
        this.source = movieCollection;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Iterable iterable = this.source.movies;
                // The size estimate falls back to 10 when the source is not a Collection, and the
                // capacity never goes below 16. For example, five items give a computed capacity
                // under 16, so 16 is used.
                int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
                for (Iterator it = iterable.iterator(); it.hasNext(); ) {
                    Object next = it.next();
                    // With duplicate ids the later item replaces the earlier value, but the key
                    // keeps the position where it was first inserted.
                    linkedHashMap.put(((CatalogItem3) next).id, next);
                }
                return linkedHashMap;
            default:
                Iterable iterable2 = this.source.popular;
                int mapCapacity2 = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                if (mapCapacity2 < 16) {
                    mapCapacity2 = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(mapCapacity2);
                for (Iterator it2 = iterable2.iterator(); it2.hasNext(); ) {
                    Object next2 = it2.next();
                    linkedHashMap2.put(((CatalogItem3) next2).id, next2);
                }
                return linkedHashMap2;
        }
    }
}
