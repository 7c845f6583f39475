package app.core;

import java.util.Collection;
import java.util.List;

/** Collection helpers of the stdlib kind that Kotlin cannot reach in kotlin.collections (internal there). */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size of a Collection, else defaultSize (for sizing a list built from an Iterable). */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    /** Item at index, wrapping around the list's size. */
    public static <T> T get(int index, List<? extends T> list) { return list.get(index % list.size()); }

    public static <T> void addIfNotNull(Collection<? super T> target, T item) {
        if (item != null) target.add(item);
    }
}
