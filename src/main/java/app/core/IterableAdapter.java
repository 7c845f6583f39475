/*
 * Adapts several source kinds to ItemCollection, and type picks how the iterator is made: from an
 * Object array, from a Java Iterable, by wrapping another ItemCollection in WrappingIterator, as a
 * LineIterator over this adapter, or by handing out a stored Iterator.
 */
package app.core;

import java.util.Iterator;

public final class IterableAdapter implements ItemCollection {
    public final int type;
    public final Object source;

    public IterableAdapter(Object obj, int i) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return MediaUtils.wrapArray((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new WrappingIterator(((ItemCollection) this.source).iterator());
            case 3:
                return new LineIterator(this);
            default:
                // The stored iterator itself is returned, so it can be traversed only once and
                // every call shares its position.
                return (Iterator) this.source;
        }
    }
}
