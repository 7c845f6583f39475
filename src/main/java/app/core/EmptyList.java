/*
 * A shared IndexedIterable with no elements: the single EMPTY instance reports size 0, iterates
 * nothing, returns null from get and refuses insertion.
 */
package app.core;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyList extends IndexedIterable {
    public static final EmptyList EMPTY = new EmptyList();

    @Override // app.core.IndexedIterable
    public final Object get(int i) {
        return null;
    }

    @Override // app.core.IndexedIterable
    public final void insertItem(int i, AnnotationsHolder annotationsHolder) {
        // Insertion throws, so the shared instance always stays empty.
        throw new IllegalStateException();
    }

    @Override // app.core.IndexedIterable
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override // app.core.IndexedIterable
    public final int size() {
        return 0;
    }
}
