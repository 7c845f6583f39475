/*
 * Base for lazy iterators: a subclass's computeNext is expected to put the coming element in
 * nextValue and set state, and hasNext calls it only when no element is pending. A state with
 * ordinal 0 answers true without computing and ordinal 2 answers false. next hands out nextValue
 * and resets state to NotReady, so the following hasNext computes again.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractStateIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    public IterationState state = IterationState.NotReady;

    public abstract void computeNext();

    @Override // java.util.Iterator
    public final boolean hasNext() {
        IterationState iterationState = this.state;
        if (iterationState == IterationState.Failed) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (iterationState.ordinal() != 0) {
            if (iterationState.ordinal() != 2) {
                // Failed is set before computeNext, so if computeNext throws or leaves state
                // unchanged, every later hasNext throws IllegalArgumentException.
                this.state = IterationState.Failed;
                computeNext();
                if (this.state == IterationState.Ready) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = IterationState.NotReady;
        return this.nextValue;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
