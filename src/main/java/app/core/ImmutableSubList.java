/*
 * Presents a fixed window of size elements, starting at offset inside another ReadOnlyList; it
 * reads through to that list without copying and reports itself as a partial view.
 */
package app.core;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ReadOnlyList {
    public final ReadOnlyList delegate;
    public final transient int offset;
    public final transient int size;

    public ImmutableSubList(ReadOnlyList delegate, int offset, int size) {
        this.delegate = delegate;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final Object[] backingArray() {
        return this.delegate.backingArray();
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's size, not the delegate's; with offset 2 and
        // size 3, get(1) reads delegate index 3 and get(3) fails the check.
        CommonUtils2.checkElementIndex(index, this.size);
        return this.delegate.get(index + this.offset);
    }

    @Override
    public final int backingStart() {
        return this.delegate.backingStart() + this.offset;
    }

    @Override
    public final int backingEnd() {
        return this.delegate.backingStart() + this.offset + this.size;
    }

    @Override
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        // The bounds are shifted and the request goes to the delegate, so the returned list is
        // built from the delegate rather than from this view.
        CommonUtils2.checkPositionIndexes(fromIndex, toIndex, this.size);
        int offset = this.offset;
        return this.delegate.subList(fromIndex + offset, toIndex + offset);
    }
}
