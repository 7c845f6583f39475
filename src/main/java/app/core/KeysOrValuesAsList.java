/*
 * Immutable list over one half of an array that interleaves keys and values, with nothing copied.
 * Element i is read at array index i * 2 + offset, so offset picks which member of each pair is
 * returned. The list is reported as a partial view because it reads from a larger shared array.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import com.google.common.base.Preconditions;
import java.util.Objects;
import java.util.Objects;

public final class KeysOrValuesAsList extends ImmutableList {
    public final transient Object[] alternatingKeysAndValues;
    public final transient int offset;
    public final transient int size;

    public KeysOrValuesAsList(Object[] alternatingKeysAndValues, int offset, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, size);
        // Example: with offset 1, element 2 is read from array index 5.
        int index = i * 2 + offset;
        Object element = alternatingKeysAndValues[index];
        // A null slot fails with NullPointerException instead of being returned as an element.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return size;
    }
}
