/*
 * Presents the keys of a FontRequestLock map as a java.util.Set view. Reads and removals go
 * straight to the map, so a change made through the view shows in the map, and the view sees every
 * later change to the map. Adding is unsupported. Iteration is handed to KeySetIterator, while
 * hashCode, retainAll and both toArray methods walk the map by index through keyAt and count.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
    public final FontRequestLock map;

    public KeySetView(FontRequestLock fontRequestLock) {
        this.map = fontRequestLock;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    /**
     * Follows the Set contract: two sets are equal when their sizes match and every element of the
     * other set is a key here. A NullPointerException or ClassCastException raised while checking
     * the elements counts as unequal instead of propagating.
     */
    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set set = (Set) object;
        try {
            return size() == set.size() && containsAll(set);
        } catch (NullPointerException | ClassCastException ignored) {
            return false;
        }
    }

    /**
     * Returns the sum of the key hash codes, with a null key counting 0, as the Set contract
     * requires so that equal sets hash equally. Keys hashing to 3 and 5 give 8.
     */
    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        int i = 0;
        for (int size = this.map.count - 1; size >= 0; size--) {
            Object key = this.map.keyAt(size);
            i += key == null ? 0 : key.hashCode();
        }
        return i;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new KeySetIterator(this.map, 0);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object object) {
        FontRequestLock fontRequestLock = this.map;
        // A negative index means the key is absent, so nothing is removed and false is returned.
        int index = fontRequestLock.indexOfKey(object);
        if (index < 0) {
            return false;
        }
        fontRequestLock.removeAt(index);
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    /**
     * Walks from the last index down, removing each key the collection lacks. It returns true only
     * if count shrank: with 5 keys of which 2 are missing from the collection, count ends at 3 and
     * the result is true.
     */
    @Override // java.util.Set, java.util.Collection
    public final boolean retainAll(Collection collection) {
        FontRequestLock fontRequestLock = this.map;
        int size = fontRequestLock.count;
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(fontRequestLock.keyAt(i))) {
                fontRequestLock.removeAt(i);
            }
        }
        return size != fontRequestLock.count;
    }

    @Override // java.util.Set, java.util.Collection
    public final int size() {
        return this.map.count;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray() {
        // Copies the keys in index order, from keyAt(0) to keyAt(count - 1).
        FontRequestLock fontRequestLock = this.map;
        int size = fontRequestLock.count;
        Object[] array = new Object[size];
        for (int i = 0; i < size; i++) {
            array[i] = fontRequestLock.keyAt(i);
        }
        return array;
    }

    @Override // java.util.Set, java.util.Collection
    public final Object[] toArray(Object[] array) {
        FontRequestLock fontRequestLock = this.map;
        int size = fontRequestLock.count;
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = fontRequestLock.keyAt(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
