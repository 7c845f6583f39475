/*
 * Two collection helpers: sizeOrDefault returns the size of a Collection and the given fallback
 * for any other Iterable, and flatten concatenates the elements of each inner Iterable, in order,
 * into a new ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class uo {
    public static int sizeOrDefault(Iterable iterable, int i) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : i;
    }

    public static ArrayList flatten(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList arrayList = new ArrayList();
        for (Iterable addAll : (Iterable<Iterable>) iterable) {
            CollectionsKt.addAll(arrayList, addAll);
        }
        return arrayList;
    }
}
