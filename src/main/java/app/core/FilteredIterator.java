/*
 * Lazy, read-only iterator whose mode is chosen by the constructor. Mode 0 walks a
 * FilteredSequence2 and yields only items whose predicate result equals its invert flag. Mode 1
 * walks a SequenceSource and yields items while its sorter function returns true, stopping at the
 * first false. state caches one look-ahead step: -1 means not yet computed, 1 means nextItem is
 * ready and 0 means exhausted. hasNext and next compute the step only when state is -1, and next
 * resets it to -1 after handing out the item.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public final class FilteredIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    public final int mode;
    public final Object source;
    public final Iterator sourceIterator;
    public int state = -1;

    public FilteredIterator(FilteredSequence2 filteredSequence2) {
        this.mode = 0;
        this.source = filteredSequence2;
        this.sourceIterator = filteredSequence2.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                int i = this.state;
                if (i == -1) {
                    advanceMatching();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    advanceMatchingInverse();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        Object obj;
        switch (this.mode) {
            case 0:
                int i = this.state;
                if (i == -1) {
                    advanceMatching();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                obj = this.nextItem;
                break;
            default:
                int i2 = this.state;
                if (i2 == -1) {
                    advanceMatchingInverse();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                obj = this.nextItem;
                break;
        }
        // Clearing nextItem drops the reference to the returned item, and resetting state makes
        // the next call advance again.
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FilteredIterator(SequenceSource sequenceSource) {
        this.mode = 1;
        this.source = sequenceSource;
        this.sourceIterator = ((ItemCollection) sequenceSource.source).iterator();
    }

    /**
     * Skips items until one matches. Example with invert false and the predicate "is even" over 1,
     * 2, 3: it yields 1, then 3.
     */
    public void advanceMatching() {
        while (true) {
            Iterator it = this.sourceIterator;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            FilteredSequence2 filteredSequence2 = (FilteredSequence2) this.source;
            if (((Boolean) filteredSequence2.predicate.invoke(next)).booleanValue() == filteredSequence2.invert) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Looks at one item only. A failing item is consumed and ends the iteration, because state 0
     * is never reset to -1. Example: 2, 4, 5, 6 with "is even" yields 2 and 4.
     */
    public void advanceMatchingInverse() {
        Iterator it = this.sourceIterator;
        if (it.hasNext()) {
            Object next = it.next();
            if (((Boolean) ((Function1) ((SequenceSource) this.source).sorter).invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        this.state = 0;
    }
}
