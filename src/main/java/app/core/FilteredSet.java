/*
 * Presents a live, filtered view of a backing set in which only elements the predicate accepts are
 * visible. Every query walks the delegate and applies the filter again, so nothing is cached and
 * each call reflects the delegate's current contents. Writes go straight to the delegate. add and
 * addAll refuse rejected elements, while clear, remove, removeAll and retainAll touch only
 * accepted elements and leave rejected ones in place.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;

public class FilteredSet extends AbstractCollection implements Set {
    public final Collection delegate;
    public final ObjectPredicate filter;

    public FilteredSet(Set delegate, ObjectPredicate filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public final boolean add(Object element) {
        // An element the filter rejects could never be seen through this view, so it is refused
        // instead of silently added.
        if (this.filter.apply(element)) {
            return this.delegate.add(element);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Every element is checked before the delegate is touched, so a single rejected element
        // means nothing at all is added.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!this.filter.apply(element)) {
                throw new IllegalArgumentException();
            }
        }
        return this.delegate.addAll(collection);
    }

    // Removes only the elements accepted by the filter from the backing collection
    @Override
    public final void clear() {
        Collection collection = this.delegate;
        boolean isRandomAccess = collection instanceof RandomAccess;
        ObjectPredicate objectPredicate = this.filter;
        // Compacts in place: kept elements (those the filter rejects) slide down to index i, and
        // then the tail is cut off. For [a, B, c, D] with upper case accepted, c moves to slot 1
        // and subList(2, 4) is cleared, leaving [a, c].
        if (isRandomAccess && (collection instanceof List)) {
            List list = (List) collection;
            // Calling getClass fails fast with NullPointerException when the filter is null.
            objectPredicate.getClass();
            int i = 0;
            int i2 = 0;
            while (i2 < list.size()) {
                Object obj = list.get(i2);
                if (!objectPredicate.apply(obj)) {
                    if (i2 > i) {
                        // Some lists refuse set. In that case removal from this point on is handed
                        // to Iterables.slowRemoveIfForRemainingElements with the current write and
                        // read positions.
                        try {
                            list.set(i, obj);
                        } catch (UnsupportedOperationException | IllegalArgumentException unused) {
                            Iterables.slowRemoveIfForRemainingElements(list, objectPredicate, i, i2);
                            return;
                        }
                    }
                    i++;
                }
                i2++;
            }
            list.subList(i, list.size()).clear();
            return;
        }
        // Any other collection is cleaned through its own iterator, which must support remove.
        Iterator it = collection.iterator();
        objectPredicate.getClass();
        while (it.hasNext()) {
            if (objectPredicate.apply(it.next())) {
                it.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object element) {
        Collection collection = this.delegate;
        collection.getClass();
        boolean contains = false;
        // Some collections throw for a null or wrongly typed argument, and either case is treated
        // as absent. Presence alone is not enough: the filter must also accept the element.
        try {
            contains = collection.contains(element);
        } catch (ClassCastException | NullPointerException unused) {
        }
        return contains && this.filter.apply(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        return IntArrays.setEquals(this, obj);
    }

    @Override
    public final int hashCode() {
        return IntArrays.setHashCode(this);
    }

    @Override
    public final boolean isEmpty() {
        Iterator it = this.delegate.iterator();
        ObjectPredicate objectPredicate = this.filter;
        // Returns false at the first accepted element and true only after the delegate is
        // exhausted, so a delegate holding only rejected elements reads as empty.
        if (objectPredicate == null) {
            throw new NullPointerException("predicate");
        }
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (!objectPredicate.apply(it.next())) {
                i++;
            } else if (i != -1) {
                return false;
            }
        }
        return i == -1 ? true : false;
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.delegate.iterator();
        it.getClass();
        ObjectPredicate objectPredicate = this.filter;
        objectPredicate.getClass();
        // The Guava filtered iterator is lazy and does not support remove, so changes must go
        // through this class's own methods.
        return Iterators.filter(it, objectPredicate::apply);
    }

    @Override
    public final boolean remove(Object element) {
        // A rejected element stays in the delegate and false is returned, even when the delegate
        // holds it.
        return contains(element) && this.delegate.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        Iterator it = this.delegate.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Only accepted elements are candidates. The test uses the argument's contains, so its
            // cost depends on that collection's type.
            if (this.filter.apply(element) && collection.contains(element)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        Iterator it = this.delegate.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Rejected elements are never removed, even when the argument lacks them. retainAll
            // with an empty collection therefore clears only the visible part.
            if (this.filter.apply(element) && !collection.contains(element)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        Iterator iterator = this.delegate.iterator();
        ObjectPredicate objectPredicate = this.filter;
        int count = 0;
        while (iterator.hasNext()) {
            if (objectPredicate.apply(iterator.next())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Object[] toArray() {
        // Copies through the filtered iterator, so only accepted elements appear, in the
        // delegate's iteration order.
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        while (true) {
            Iterator filteredIterator = it;
            if (!filteredIterator.hasNext()) {
                return arrayList.toArray();
            }
            arrayList.add(filteredIterator.next());
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        while (true) {
            Iterator filteredIterator = it;
            if (!filteredIterator.hasNext()) {
                // Follows ArrayList.toArray(T[]): an array that is large enough is filled, with a
                // null after the last element if it is longer. Otherwise a new array of its
                // runtime type is made.
                return arrayList.toArray(objArr);
            }
            arrayList.add(filteredIterator.next());
        }
    }
}
