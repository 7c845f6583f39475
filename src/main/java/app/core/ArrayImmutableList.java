/*
 * Immutable list over a caller-supplied array whose first length slots hold the elements. get,
 * size and the internal-array accessors all read that prefix, and d copies it into another array.
 * The constructor stores the array reference as given, so it must not be changed afterwards.
 */
package app.core;

import java.util.Objects;
import java.util.Objects;

public final class ArrayImmutableList extends ImmutableList {
    /**
     * Shared empty list with zero length over a zero-size array.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ArrayImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    /**
     * Copies all length elements into dest starting at index and returns the next free position.
     * For example, length 3 at index 2 fills dest[2..4] and returns 5.
     */
    @Override
    public final int d(int index, Object[] dest) {
        Object[] source = this.elements;
        int count = this.length;
        System.arraycopy(source, 0, dest, index, count);
        return index + count;
    }

    @Override
    public final Object get(int index) {
        // The index must be in [0, length), and slots past length are never read even if the array
        // is larger.
        CommonUtils2.checkElementIndex(index, length);
        Object element = elements[index];
        // A null slot throws here instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayEnd() {
        return length;
    }

    /**
     * Together with internalArrayEnd, this marks the live range of the backing array as [0,
     * length).
     */
    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return length;
    }
}
