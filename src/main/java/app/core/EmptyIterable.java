/*
 * Iterable that never yields an element, because every iterator call returns the shared Kotlin
 * empty iterator.
 */
package app.core;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements Iterable {
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
