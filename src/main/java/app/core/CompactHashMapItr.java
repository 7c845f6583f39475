/*
 * Iterates a CompactHashMap by slot index from 0 up to size - 1 and leaves each subclass to turn
 * an index into the element it returns through getOutput. It fails fast: the owner's metadata is
 * captured at construction and checked on every next and remove, and any mismatch throws
 * ConcurrentModificationException. remove deletes the key at the last returned index through the
 * owner's own remove and then raises the expected metadata, so the iterator's own change is not
 * reported as concurrent.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class CompactHashMapItr implements Iterator {
    public final CompactHashMap owner;
    public int expectedMetadata;
    public int currentIndex;
    public int indexToRemove;

    public CompactHashMapItr(CompactHashMap owner) {
        this.owner = owner;
        this.expectedMetadata = owner.metadata;
        // -1 marks the iterator as exhausted, so an empty map starts with hasNext already false.
        this.currentIndex = owner.isEmpty() ? -1 : 0;
        this.indexToRemove = -1;
    }

    @Override
    public final boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public final Object next() {
        CompactHashMap owner = this.owner;
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = getOutput(indexToRemove = currentIndex);
        int next = currentIndex + 1;
        // Example: with size 3, returning index 2 gives next = 3, which is not below size, so
        // currentIndex becomes -1 and iteration ends.
        currentIndex = next >= owner.size ? -1 : next;
        return element;
    }

    @Override
    public final void remove() {
        CompactHashMap owner = this.owner;
        int modCount = owner.metadata;
        int expected = this.expectedMetadata;
        if (modCount != expected) {
            throw new ConcurrentModificationException();
        }
        int last = this.indexToRemove;
        if (last < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // accounts for the modification made by this removal
        expected += 32;
        this.expectedMetadata = expected;
        owner.remove(owner.requireKeys()[last]);
        // After next returned index i, currentIndex is i + 1, so stepping back makes the next call
        // read slot i again. When the last element was removed, -1 becomes -2, and hasNext still
        // returns false.
        currentIndex--;
        this.indexToRemove = -1;
    }

    public abstract Object getOutput(int index);
}
