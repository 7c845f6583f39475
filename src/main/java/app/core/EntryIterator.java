/*
 * Walks the owner's entries list by index and then the entries of its backingMap, whose iterator
 * is created on first use and then reused. position is the index of the last element returned from
 * the list, and advanced allows one remove per call to next.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public boolean advanced;
    public Iterator lazyEntries;
    public final EntryList    owner;
    public       int position = -1;

    public EntryIterator(EntryList entryList) {
        this.owner = entryList;
    }

    public final Iterator entryIterator() {
        Iterator it = this.lazyEntries;
        if (it == null) {
            it = this.owner.backingMap
                    .entrySet()
                    .iterator();
            this.lazyEntries = it;
        }
        return it;
    }

    @Override
    public final boolean hasNext() {
        return this.position + 1 < this.owner.entries.size() || entryIterator().hasNext();
    }

    @Override
    public final Object next() {
        this.advanced = true;
        int i = this.position + 1;
        this.position = i;
        EntryList entryList = this.owner;
        if (i < entryList.entries.size()) {
            return (Map.Entry) entryList.entries.get(this.position);
        }
        return (Map.Entry) entryIterator().next();
    }

    @Override
    public final void remove() {
        if (!this.advanced) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.advanced = false;
        int modCount = EntryList.modCount;
        EntryList entryList = this.owner;
        entryList.refresh();
        int i = this.position;
        // Removing from the list moves position back one so the element that shifts into the freed
        // slot is returned next; for example, removing at index 2 sets position to 1.
        if (i < entryList.entries.size()) {
            this.position = i - 1;
            entryList.removeAt(i);
        } else {
            entryIterator().remove();
        }
    }
}
