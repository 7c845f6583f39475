/*
 * Reports emptiness and iteration straight from the storage field, which has no default and must
 * be assigned before either call.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class ObservableCollection implements Iterable, KMappedMarker {
    public IndexedIterable storage;

    public final boolean isEmpty() {
        return this.storage.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return this.storage.iterator();
    }
}
