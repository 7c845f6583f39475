/*
 * Exposes an e8 map's values as a Collection. It reads a value at an index through h(i), takes the
 * size from field q, finds a value's index through a(obj) and removes by index through f(index).
 * Adding throws, while clear, remove, removeAll and retainAll change the backing map. Iteration is
 * delegated to a Z7 built with mode 1.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import app.core.Z7;
import app.core.e8;

// Values view of the map; removals write through to it.
public final class MapValuesView implements Collection {
    public final e8 map;

    public MapValuesView(e8 map) {
        this.map = map;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // a(obj) gives a non-negative index on a match and a negative one when the value is
        // absent.
        return this.map.a(obj) >= 0;
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new Z7(this.map, 1);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        e8 map = this.map;
        // Only the first matching index is removed, so duplicate values stay in the map.
        int index = map.a(obj);
        if (index < 0) {
            return false;
        }
        map.f(index);
        return true;
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        e8 map = this.map;
        int size = map.q;
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            if (collection.contains(map.h(i))) {
                map.f(i);
                // The loop steps i back and shrinks the bound, which relies on f shifting later
                // entries down. For example, removing a and b from [a, b, c]: at i=0 a is removed,
                // b moves to 0 and is checked again and removed, then c is at 0 and size is 1.
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        e8 map = this.map;
        int size = map.q;
        boolean changed = false;
        for (int i = 0; i < size; i++) {
            // Mirrors removeAll: it removes every value that the collection does not contain.
            if (!collection.contains(map.h(i))) {
                map.f(i);
                i--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection
    public final int size() {
        return this.map.q;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        e8 map = this.map;
        int size = map.q;
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = map.h(i);
        }
        return objArr;
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        e8 map = this.map;
        int size = map.q;
        // A target that is too small is replaced by a new array of the same component type. A
        // larger one gets null right after the last value. For example, length 5 with size 3 fills
        // slots 0 to 2, sets slot 3 to null and leaves slot 4 untouched.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = map.h(i);
        }
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }
}
