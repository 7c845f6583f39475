/*
 * Iterator over every value of a MapMultimap in the backing map's entry order, flattening each
 * key's Collection in turn. remove() deletes from the current collection, drops the key once that
 * collection empties, and decrements the multimap's totalSize so the count stays in step.
 */
package app.core;

import java.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import kotlin.collections.EmptyIterator;

public final class MultimapValueIterator implements Iterator {
    public Object currentKey;
    public Collection currentValues;
    public final Iterator outerIterator;
    public final MapMultimap owner;
    public Iterator valueIterator;

    public MultimapValueIterator(MapMultimap backingMultimap) {
        this.owner = backingMultimap;
        this.outerIterator = backingMultimap.backingMap.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starting from an empty iterator makes the first next() pull the first map entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    /**
     * Returns its second argument; the key is ignored.
     */
    public final Object pickSecond(Object keyOfFreshEntry, Object secondElementOfFreshEntry) {
        return secondElementOfFreshEntry;
    }

    @Override  
    public final boolean hasNext() {
        return this.outerIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override  
    public final Object next() {
        // It moves to the next entry only when the current key's values are exhausted;
        // outerIterator.next() throws NoSuchElementException when no entries remain.
        if (!this.valueIterator.hasNext()) {
            Map.Entry freshEntry = (Map.Entry) this.outerIterator.next();
            this.currentKey = freshEntry.getKey();
            Collection values = (Collection) freshEntry.getValue();
            this.currentValues = values;
            this.valueIterator = values.iterator();
        }
        return this.valueIterator.next();
    }

    @Override  
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentValues;
        Objects.requireNonNull(collection);
        // Drop the key once its last value is gone.
        if (collection.isEmpty()) {
            this.outerIterator.remove();
        }
        this.owner.totalSize--;
    }
}
