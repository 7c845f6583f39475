/*
 * Makes one of three sources iterable, picked by kind: 0 wraps an Object array, 1 asks a
 * ResultSupplier for an Iterator and wraps it in IndexIterator, and any other kind delegates to an
 * ItemCollection. A source of the wrong type fails with ClassCastException only when iterator is
 * called.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, KMappedMarker {

    public final int kind;
    public final Object source;

    public IterableWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return MediaUtils.wrapArray((Object[]) this.source);
            case 1:
                return new IndexIterator((Iterator) ((ResultSupplier) this.source).invoke());
            default:
                return ((ItemCollection) this.source).iterator();
        }
    }
}
