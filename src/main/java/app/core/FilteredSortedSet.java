/*
 * Presents only the elements of a sorted delegate that pass filter, in the delegate's order. Range
 * views wrap the delegate's matching range view with the same filter, and first and last search
 * the delegate until an element passes.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {
    @Override
    public final Comparator comparator() {
        // The delegate must be a SortedSet, since this method and the range methods cast it.
        return ((SortedSet) this.delegate).comparator();
    }

    @Override
    public final Object first() {
        Iterator iterator = this.delegate.iterator();
        // The getClass calls throw NullPointerException at once if the iterator or the filter is
        // null.
        iterator.getClass();
        ObjectPredicate objectPredicate = this.filter;
        objectPredicate.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (objectPredicate.apply(next)) {
                return next;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.delegate).headSet(obj), this.filter);
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.delegate;
        // Steps down from the top, excluding each rejected element with headSet, which is strictly
        // below it. For {1, 2, 3} keeping even numbers, 3 is rejected and 2 from {1, 2} is
        // returned; with no match, last on the emptied view throws NoSuchElementException.
        while (true) {
            Object last = sortedSet.last();
            if (this.filter.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.delegate).subSet(obj, obj2), this.filter);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.delegate).tailSet(obj), this.filter);
    }

    public FilteredSortedSet(Set set, ObjectPredicate objectPredicate) {
        super(set, objectPredicate);
    }
}
