package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * Indexed sequence: size, get by position, iteration, and insertion at a position.
 */
public abstract class IndexedIterable implements Iterable, KMappedMarker {
    public abstract int size();

    public abstract Object get(int i);

    @Override
    public abstract Iterator iterator();

    public abstract void insertItem(int i, AnnotationsHolder item);
}
