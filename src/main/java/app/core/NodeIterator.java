/*
 * Iterates the entries of a LinkedEntryMap and stays usable while entries are removed. Because it
 * is an EventHandler, it is told about each removal. When the removed entry is the current one, it
 * moves back to that entry's predecessor. next returns the entries themselves, beginning with the
 * map's start.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator extends EventHandler implements Iterator {
    public LinkedEntry current;
    /**
     * atHead is true before the first next call. It is also true when a removal left the cursor
     * with no predecessor; in both cases next restarts from head.start.
     */
    public boolean atHead;

    public final LinkedEntryMap head;

    public NodeIterator(LinkedEntryMap map) {
        this.head = map;
        this.atHead = true;
    }

    // When the entry under the cursor is removed, step back so the next call continues from its successor.
    @Override
    public final void onEntryRemoved(LinkedEntry entry) {
        LinkedEntry current = this.current;
        if (entry == current) {
            LinkedEntry previous = current.previous;
            this.current = previous;
            this.atHead = previous == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atHead) {
            return this.head.start != null;
        }
        LinkedEntry entry = this.current;
        // Once past the head, more entries exist only if the current entry has a successor. A null
        // current ends iteration.
        return (entry == null || entry.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.atHead) {
            this.atHead = false;
            this.current = this.head.start;
        } else {
            LinkedEntry entry = this.current;
            this.current = entry != null ? entry.next : null;
        }
        return this.current;
    }
}
