/*
 * Read-only List<String> view over an ObservableList. size, get, getEntry and getItems pass
 * straight to the delegate, so later changes to the delegate show through. setListener always
 * throws, and the add, set and remove-by-index methods inherited from AbstractList throw
 * UnsupportedOperationException by default. getMetadata returns this wrapper itself.
 */
package app.core;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList<String> implements RandomAccess, ObservableList {
    public final ObservableList delegate;

    public UnmodifiableLazyStringList(ObservableList observableList) {
        this.delegate = observableList;
    }

    @Override // app.core.ObservableList
    public final ByteStringValue getEntry(int i) {
        return this.delegate.getEntry(i);
    }

    @Override // app.core.ObservableList
    public final UnmodifiableLazyStringList getMetadata() {
        return this;
    }

    @Override // app.core.ObservableList
    public final void setListener(ByteStringInput byteStringInput) {
        throw new UnsupportedOperationException();
    }

    @Override // app.core.ObservableList
    public final List<?> getItems() {
        return this.delegate.getItems();
    }

    @Override // java.util.AbstractList, java.util.List
    public final String get(int i) {
        // Each element is cast to String, so a delegate element of another type throws
        // ClassCastException here.
        return (String) this.delegate.get(i);
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.List
    public final Iterator<String> iterator() {
        return new UnmodifiableIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<String> listIterator(int i) {
        return new UnmodifiableListIterator(this, i);
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.delegate.size();
    }
}
