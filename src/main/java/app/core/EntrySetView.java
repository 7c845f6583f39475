package app.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Live entry view of owner.map. size counts keys, not values, and clear or remove change the
 * owner.
 */
public final class EntrySetView extends SetBase {
    public final MultiMap owner;

    public EntrySetView(MultiMap multimap) {
        this.owner = multimap;
    }

    @Override
    public final void clear() {
        this.owner.clear();
    }

    @Override
    public final boolean contains(Object o) {
        Collection entries = this.owner.map.entrySet();
        entries.getClass();
        boolean found = false;
        try {
            // A wrong-typed or null argument counts as absent instead of throwing.
            found = entries.contains(o);
        } catch (ClassCastException | NullPointerException ignored) {
        }
        return found;
    }

    @Override
    public final boolean isEmpty() {
        return this.owner.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapEntryIterator(this.owner);
    }

    @Override
    public final boolean remove(Object o) {
        // Removes the whole key with all its values. Returns true whenever the entry was present.
        if (!contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        entry.getClass();
        Map.Entry e = (Map.Entry) entry;
        BackingMultimap multimap = this.owner.multimap;
        Object key = e.getKey();
        Map map = multimap.map;
        map.getClass();
        Object removed = null;
        try {
            removed = map.remove(key);
        } catch (ClassCastException | NullPointerException ignored) {
        }
        // Drop all values of the key and keep the total count in step
        Collection values = (Collection) removed;
        if (values != null) {
            int count = values.size();
            values.clear();
            multimap.totalSize -= count;
        }
        return true;
    }

    @Override
    public final boolean removeAll(java.util.Collection collection) {
        try {
            // A null collection throws NullPointerException here, which the catch does not take.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // This fallback removes entry by entry through remove above.
            boolean changed = false;
            for (Object element : collection) {
                changed |= remove(element);
            }
            return changed;
        }
    }

    @Override
    public final boolean retainAll(java.util.Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // This fallback keeps the keys whose entries appear in the argument. Retention is by
            // key, so every value of a kept key stays.
            int hashMapCapacity = AppHelpers.hashMapCapacity(collection.size());
            HashSet keys = new HashSet<>(hashMapCapacity);
            for (Object element : collection) {
                if (contains(element) && (element instanceof Map.Entry)) {
                    Map.Entry entry = (Map.Entry) element;
                    keys.add(entry.getKey());
                }
            }
            return this.owner.keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        return this.owner.map.size();
    }
}
