/*
 * Read-only iterator that walks a FilteredSequence's source and maps each element with transform.
 * It turns each result into an inner iterator with iteratorProvider and yields the inner elements
 * in order, skipping empty ones. The current inner iterator is state shared by hasNext and next.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FlatteningIterator implements Iterator, KMappedMarker {
    public Iterator current;
    public final FilteredSequence sequence;
    public final Iterator source;

    public FlatteningIterator(FilteredSequence filteredSequence) {
        this.sequence = filteredSequence;
        this.source = filteredSequence.sequence.iterator();
    }

    /**
     * Returns true once current holds an inner iterator with an element left, pulling source
     * elements until one does. Example: a source of a, b, c whose inner iterators hold [], [1, 2]
     * and [3]. The first call skips a and stops at b; after 2 is taken, b is dropped and c becomes
     * current.
     */
    public final boolean advance() {
        Iterator it = this.current;
        if (it != null && !it.hasNext()) {
            this.current = null;
        }
        while (this.current == null) {
            Iterator sourceIterator = this.source;
            if (!sourceIterator.hasNext()) {
                return false;
            }
            Object next = sourceIterator.next();
            FilteredSequence filteredSequence = this.sequence;
            Iterator inner = (Iterator) filteredSequence.iteratorProvider.invoke(filteredSequence.transform.invoke(next));
            if (inner.hasNext()) {
                this.current = inner;
                break;
            }
        }
        return true;
    }

    @Override
    public final boolean hasNext() {
        // hasNext may consume source elements, but repeated calls without next do not move past an
        // inner iterator that still has elements.
        return advance();
    }

    @Override
    public final Object next() {
        // next repeats the advance check, so it works without a prior hasNext.
        if (!advance()) {
            throw new NoSuchElementException();
        }
        Iterator it = this.current;
        Intrinsics.checkNotNull(it);
        return it.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
