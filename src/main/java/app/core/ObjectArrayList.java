/*
 * Sparse list that stores items at explicit indexes in a growable array; count tracks occupied
 * slots rather than the highest index, and get returns null for empty or out-of-range positions.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectArrayList extends IndexedIterable {
    public int count;
    public Object[] items;

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final void insertItem(int i, AnnotationsHolder annotationsHolder) {
        Object[] objArr = this.items;
        // Growth is a single doubling, so i must stay below twice the current length, and a
        // zero-length array cannot grow at all.
        if (objArr.length <= i) {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length * 2);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.items = copyOf;
        }
        Object[] objArr2 = this.items;
        // Only filling an empty slot raises count; replacing an existing item leaves it unchanged.
        if (objArr2[i] == null) {
            this.count++;
        }
        objArr2[i] = annotationsHolder;
    }

    @Override
    public final Object get(int i) {
        return ArraysKt.getOrNull(this.items, i);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this);
    }
}
