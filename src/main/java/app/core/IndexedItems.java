/*
 * Pairs an index with a list of items, both fixed at construction.
 */
package app.core;

import java.util.List;

public final class IndexedItems {
    public final int index;
    public final List items;

    public IndexedItems(int index, List list) {
        this.index = index;
        this.items = list;
    }
}
