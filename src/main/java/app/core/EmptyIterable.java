package app.core;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Every call returns the same shared iterator instance.
        return Compare.EMPTY_ITERATOR;
    }
}
