package app.core;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/** Category lists and helpers to pick and order items by category. */
public abstract class CategoryUtils {
    /** Shared categories plus "Historia" and "Cultura general". */
    public static final String[] educationCategories;
    /** Shared categories plus "Animales", "Comida", "La casa" and "Oficios". */
    public static final String[] lifestyleCategories;

    static {
        // Both lists start with these twelve entries in this order, so a shared entry has the same
        // index in either list.
        String[] shared = {"Todos (mezcla)", "Rep. Dominicana", "Puerto Rico", "México", "Colombia", "USA latino",
                "Latinoamérica", "Deportes", "Películas y TV", "Ciencia", "Geografía", "Música"};
        educationCategories = (String[]) ArraysKt.plus(shared, new String[] {"Historia", "Cultura general"});
        lifestyleCategories = (String[]) ArraysKt.plus(shared, new String[] {"Animales", "Comida", "La casa", "Oficios"});
    }

    /** Moves the listed indexes to the most-recent position, capping the list at [max] items. */
    public static void updateRecents(int max, List<Integer> recientes, List<? extends Number> usados) {
        // recientes must be non-null, but usados is not checked. max must be at least 0.
        Intrinsics.checkNotNullParameter(recientes, "recientes");
        // Example: recientes [1, 2, 3] with usados [2] and max 2 gives [3, 2].
        for (Number u : usados) {
            int value = u.intValue();
            // The value is boxed first, so remove(Object) drops that value rather than the element
            // at that index.
            recientes.remove(Integer.valueOf(value));
            recientes.add(Integer.valueOf(value));
        }
        while (recientes.size() > max) recientes.remove(0);
    }

    /**
     * Picks a random category among the items whose key is not excluded and returns the
     * first of those items in it; if every item is excluded, it falls back to the whole list.
     */
    public static <T> T pickRandomExcluding(List<? extends T> items,
                                             Function1<? super T, ? extends Object> keyOf,
                                             Function1<? super T, ? extends Number> catOf,
                                             ArrayList<Integer> excluir,
                                             Random rnd) {
        Intrinsics.checkNotNullParameter(rnd, "rnd");
        // Keys are matched by equality against the Integer values of excluir.
        HashSet<Integer> exc = CollectionsKt.toHashSet(excluir);
        List<T> candidatos = new ArrayList<>();
        for (T i : items) {
            if (!exc.contains(keyOf.invoke(i))) candidatos.add(i);
        }
        if (candidatos.isEmpty()) {
            // If every key is excluded, the first item is returned. If there are no items at all,
            // the result is null.
            return (T) CollectionsKt.firstOrNull(items);
        } else {
            List<Object> distinct = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidatos, 10));
            for (T c : candidatos) {
                distinct.add(catOf.invoke(c));
            }
            // Each distinct category is equally likely, however many candidates it holds.
            List cats = CollectionsKt.distinct(distinct);
            if (cats.isEmpty()) {
                throw new NoSuchElementException("Collection is empty.");
            }
            int randomCat = ((Number) cats.get(rnd.nextInt(cats.size()))).intValue();
            for (T c : candidatos) {
                // Within the chosen category, the first candidate in list order is returned.
                if (((Number) catOf.invoke(c)).intValue() == randomCat) return c;
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    /** Shuffles the candidates and sorts them by their position in the priority list. */
    public static <T> List<T> sortByIndex(List<? extends T> cands,
                                          Function1<? super T, Integer> idxOf,
                                          ArrayList<? extends Number> prioridad,
                                          Random rnd) {
        Intrinsics.checkNotNullParameter(cands, "cands");
        Intrinsics.checkNotNullParameter(rnd, "rnd");
        // Rank is the position in prioridad, e.g. [7, 2] gives 7→0 and 2→1. A repeated value keeps
        // its last position.
        HashMap<Integer, Integer> rango = new HashMap<>();
        int r = 0;
        for (Number x : prioridad) {
            rango.put(Integer.valueOf(x.intValue()), Integer.valueOf(r));
            r++;
        }
        // Shuffling first puts items that compare equal in random order.
        return CollectionsKt.sortedWith(CollectionsKt.shuffled(cands, rnd),
                                    new OrderComparator(rango, 3, idxOf));
    }
}
