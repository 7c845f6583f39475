package app.core;

import java.util.List;

/**
 * Pairs a position with a list. Neither field is null-checked.
 */
public final class IndexedList {
    public final int index;
    public final List items;

    public IndexedList(int index, List items) {
        this.index = index;
        this.items = items;
    }
}
