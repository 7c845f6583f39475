/*
 * Iterator over a multimap's views that adapts one delegate iterator in one of three modes, fixed
 * by the constructor. Mode 0 walks the backing map's entries and returns transformed entries. Mode
 * 1 walks entries and returns keys. Mode 2 walks a single value collection, checking before each
 * step that the owner's delegate is still the collection captured at construction. In modes 0 and
 * 1, lastValue holds the current collection or entry, so that remove can clear it and subtract its
 * size from the shared total.
 */
package app.core;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class WrappedIterator implements Iterator {
    public final Iterator delegateIterator;

    public final Object owner;
    public final int expectedType;
    /**
     * Null after a remove in modes 0 and 1; this is how a second remove without a call to next is
     * rejected.
     */
    public Object lastValue;

    // Throws if the owner's backing collection was replaced during iteration.
    public void checkForComodification() {
        DelegatedCollection DelegatedCollection = (DelegatedCollection) owner;
        // The delegate is refreshed first and then compared by identity with the captured
        // collection. Any replacement throws, even one with equal contents.
        DelegatedCollection.refreshDelegate();
        if (DelegatedCollection.delegate != lastValue) {
            throw new ConcurrentModificationException();
        }
    }

    public WrappedIterator(DelegatedCollection DelegatedCollection) {
        expectedType = 2;
        owner = DelegatedCollection;
        lastValue = DelegatedCollection.delegate;
        // List delegates get a list iterator; other collections get a plain iterator.
        this.delegateIterator =
                DelegatedCollection.delegate instanceof List
                        ? ((List) DelegatedCollection.delegate).listIterator()
                        : DelegatedCollection.delegate.iterator();
    }

    public WrappedIterator(DelegatedCollection DelegatedCollection, ListIterator listIterator) {
        expectedType = 2;
        owner = DelegatedCollection;
        lastValue = DelegatedCollection.delegate;
        this.delegateIterator = listIterator;
    }

    @Override
    public final boolean hasNext() {
        return switch (expectedType) {
            case 0 -> delegateIterator.hasNext();
            case 1 -> delegateIterator.hasNext();
            default -> {
                checkForComodification();
                yield delegateIterator.hasNext();
            }
        };
    }

    @Override
    public final Object next() {
        return switch (expectedType) {
            case 0 -> {
                Map.Entry entry = (Map.Entry) delegateIterator.next();
                lastValue = (Collection) entry.getValue();
                yield ((MultiMap) owner).transformEntry(entry);
            }
            case 1 -> {
                Map.Entry entry = (Map.Entry) delegateIterator.next();
                lastValue = entry;
                yield entry.getKey();
            }
            default -> {
                checkForComodification();
                yield delegateIterator.next();
            }
        };
    }

    @Override
    public final void remove() {
        switch (expectedType) {
            case 0 -> {
                boolean canRemove = (Collection) lastValue != null;
                if (!canRemove) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }

                // The removed key's values are subtracted from the multimap's running total before
                // they are cleared. For example, a key with 3 values lowers the total by 3.
                delegateIterator.remove();
                ((MultiMap) owner).multimap.singleton -= ((Collection) lastValue).size();
                ((Collection) lastValue).clear();
                lastValue = null;
            }
            case 1 -> {
                Map.Entry<?, Collection<?>> entry = (Map.Entry) this.lastValue;
                boolean canRemove = entry != null;
                if (!canRemove) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }
                Collection<?> collection = entry.getValue();
                // The collection is read before the entry is removed, so its size can still be
                // subtracted afterwards.
                delegateIterator.remove();
                ((MapKeySetView) owner).backingMap.singleton -= collection.size();
                collection.clear();
                lastValue = null;
            }
            default -> {
                // Removing one value lowers the root total by one, and then removeIfEmpty is
                // called on the owner.
                delegateIterator.remove();
                ((DelegatedCollection) owner).root.singleton--;
                ((DelegatedCollection) owner).removeIfEmpty();
            }
        }
    }

    public WrappedIterator(MapKeySetView entriesSet, Iterator delegateIterator) {
        // Mode 1 leaves lastValue null until next runs, so a remove before the first next throws.
        expectedType = 1;
        this.owner = entriesSet;
        this.delegateIterator = delegateIterator;
    }

    public WrappedIterator(MultiMap multimap) {
        expectedType = 0;
        this.owner = multimap;
        // Mode 0 iterates the backing map's entry set directly.
        this.delegateIterator = multimap.backingMap.entrySet().iterator();
    }
}
