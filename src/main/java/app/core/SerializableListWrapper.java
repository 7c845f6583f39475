/*
 * Sequential list view over a delegate list. Iteration goes through a MappingListIterator wrapped
 * around the delegate's iterator. Size and range removal go straight to the delegate, so removals
 * change it.
 */
package app.core;

import com.google.common.base.Function;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class SerializableListWrapper extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final Function wrapperFactory;

    public SerializableListWrapper(List list, Function wrapperFactory) {
        // Calling getClass() here forces a NullPointerException for a null list.
        list.getClass();
        this.delegate = list;
        this.wrapperFactory = wrapperFactory;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappingListIterator(this, this.delegate.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Example: removeRange(1, 3) clears elements 1 and 2 of the delegate.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
