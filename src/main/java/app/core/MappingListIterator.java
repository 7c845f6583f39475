package app.core;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappingListIterator extends MappingIterator implements ListIterator {
    public final int mode;
    public final AbstractList source2;

    /**
     * In mode 0 the source is treated as a MappingCollection. Any other mode treats it as a
     * SerializableListWrapper. Mode 0's branch is kept in MappingListIteratorLibraryParts, out of
     * the build; nothing here builds mode 0.
     */
    public MappingListIterator(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator);
        this.mode = i;
        this.source2 = abstractList;
    }

    @Override
    public final Object transform(Object obj) {
        // The cast throws unless the runtime type of source2 matches the mode.
        switch (this.mode) {
            default:
                return ((SerializableListWrapper) this.source2).wrapperFactory.apply(obj);
        }
    }

    @Override
    public final void add(Object obj) {
        // Read-only view: add and set always throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) this.source).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.source).nextIndex();
    }

    @Override
    public final Object previous() {
        // Elements are mapped in both directions; index queries pass through unchanged.
        return transform(((ListIterator) this.source).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.source).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
