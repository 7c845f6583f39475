/*
 * Read-only Iterator over an array that forwards hasNext and next to the iterator
 * MediaUtils.wrapArray builds from it. remove always throws UnsupportedOperationException.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIteratorAdapter implements Iterator, KMappedMarker {
    public final ArrayElementIterator iterator;

    public ArrayIteratorAdapter(Object[] array) {
        // A null array is rejected before it is wrapped.
        Intrinsics.checkNotNullParameter(array, "array");
        this.iterator = MediaUtils.wrapArray(array);
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
