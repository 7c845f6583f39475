/*
 * Abstract list that maps Java's size() and remove(int) onto the subclass's count() and
 * removeAt(int), so subclasses implement those plus AbstractList's get.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class RemovableCountedList extends AbstractList implements List, KMappedMarker {
    public abstract int count();

    public abstract Object removeAt(int i);

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final int size() {
        return count();
    }
}
