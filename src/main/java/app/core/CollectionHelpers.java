package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/** Collection helpers of the stdlib kind, with the index or the element first where callers put it. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The size of a Collection, else defaultSize (for sizing a list built from an Iterable). */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) { return sizeOrDefault(items, defaultSize); }

    public static <T> T getOrNull(int index, List<? extends T> list) { return CollectionsKt.getOrNull(list, index); }

    /** Item at index, wrapping around the list's size. */
    public static <T> T get(int index, List<? extends T> list) { return list.get(index % list.size()); }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) { return CollectionsKt.addAll(target, items); }
    public static <T> boolean appendAll(Collection<? super T> target, Iterable<? extends T> items) { return CollectionsKt.addAll(target, items); }

    public static <T> void addIfNotNull(Collection<? super T> target, T item) {
        if (item != null) target.add(item);
    }

    public static <T> List<T> listOf(T[] items) { return Arrays.asList(items); }
    public static <T> List<T> toList(Iterable<? extends T> items) { return CollectionsKt.toList(items); }
    public static <T> List<T> wrapList(Iterable<? extends T> items) { return CollectionsKt.toList(items); }
    public static <T> java.util.Set<T> toSet(Iterable<? extends T> items) { return CollectionsKt.toSet(items); }
    public static <T> T head(List<? extends T> list) { return CollectionsKt.first(list); }
    public static <T> T firstOrNull(Iterable<? extends T> items) { return CollectionsKt.firstOrNull(items); }
    public static IntRange indices(Collection<?> items) { return CollectionsKt.getIndices(items); }
    public static void throwIndexOverflow() { CollectionsKt.throwIndexOverflow(); }

    /** Joins items with separator; the other arguments and mask are the unused defaults of joinToString. */
    public static String joinToString(Iterable<?> items, CharSequence separator, Object prefix, Object postfix, Object transform, int mask) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(separator);
        }
        return sb.toString();
    }
}
