/*
 * Iterator with two modes, chosen by the constructor. Mode 0 maps each element of a
 * TransformingIterable's source through its transformer. Mode 1 walks a view tree depth-first,
 * returning each view before its descendants. In that mode source serves as a stack of
 * parent-level iterators. Removal is unsupported in both modes.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;

public final class ViewTreeIterator implements Iterator, KMappedMarker {
    public final int mode;
    public Iterator iterator;
    public final Object source;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return ((TransformingIterable) this.source).transformer.invoke(this.iterator.next());
            default:
                // Example: top level [A, B] where A holds a1. The first next gives A and pushes
                // the top iterator. The next gives a1, which empties its level, so the top
                // iterator is popped back. The third gives B.
                View obj = (View) this.iterator.next();
                ViewGroup vg = obj instanceof ViewGroup ? (ViewGroup) obj : null;
                Iterator next = vg != null ? new ViewChildIterator(vg, 2) : null;
                ArrayList stack = (ArrayList) this.source;
                // Descend into the children first; otherwise resume the nearest parent level that still has views
                if (next != null && next.hasNext()) {
                    stack.add(this.iterator);
                    this.iterator = next;
                } else {
                    // Popping continues past every exhausted level, so hasNext on the current
                    // iterator is false only once the whole tree has been returned.
                    while (!this.iterator.hasNext() && !stack.isEmpty()) {
                        this.iterator = (Iterator) CollectionsKt.last(stack);
                        if (stack.isEmpty()) throw new NoSuchElementException("List is empty.");
                        stack.remove(CollectionsKt.getLastIndex(stack));
                    }
                }
                return obj;
        }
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

    public ViewTreeIterator(ViewChildIterator iter) {
        this.mode = 1;
        this.source = new ArrayList();
        this.iterator = iter;
    }

    public ViewTreeIterator(TransformingIterable sequence) {
        this.mode = 0;
        this.source = sequence;
        this.iterator = sequence.source.iterator();
    }
}
