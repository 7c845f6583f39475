/*
 * Iterator with three modes fixed by its constructor. Mode 0 skips the first count elements of a
 * LimitedSequence, mode 1 pairs each element of an iterator with a running index, and mode 2
 * yields at most count elements. All modes are read-only.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IndexIterator implements Iterator, KMappedMarker {

    public final int mode;
    /**
     * Mode 0 uses it as elements left to skip, mode 1 as the next index, and mode 2 as elements
     * still allowed.
     */
    public int index;
    public final Iterator source;

    public IndexIterator(Iterator iterator) {
        mode = 1;
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        source = iterator;
    }


    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Skipping happens lazily on the first hasNext or next; for example, count 2 over
                // [a,b,c,d] yields c first.
                while (true) {
                    if (index <= 0 || !source.hasNext()) {
                        return source.hasNext();
                    }
                    source.next();
                    index--;
                }
            case 1:
                return source.hasNext();
            default:
                // Returns false once count elements are used, even if the source has more.
                if (index > 0) {
                    return source.hasNext();
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                while (true) {
                    if (index <= 0 || !source.hasNext()) {
                        return source.next();
                    }
                    source.next();
                    index--;
                }
            case 1:
                int i = index;
                index = i + 1;
                // When the index passes Integer.MAX_VALUE it becomes negative, and
                // throwIndexOverflow is called.
                if (i >= 0) {
                    return new IndexedValue2(i, source.next());
                }
                CollectionsKt.throwIndexOverflow();
                throw null;
            default:
                int i2 = index;
                // Example: count 2 allows two next calls, and the third throws
                // NoSuchElementException.
                if (i2 == 0) {
                    throw new NoSuchElementException();
                }
                index = i2 - 1;
                return source.next();
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
