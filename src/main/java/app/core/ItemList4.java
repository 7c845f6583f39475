/*
 * Presents an array of ByteString values as a random-access list. Its size and elements come
 * straight from that array.
 */
package app.core;

import java.util.RandomAccess;

public final class ItemList4 extends AbstractList3 implements RandomAccess {
    public final ByteString[] items;
    public final int[] indexes;

    public ItemList4(ByteString[] items, int[] indexes) {
        this.items = items;
        this.indexes = indexes;
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not ByteString are answered here without a search. They give false
        // here, and -1 in indexOf and lastIndexOf.
        return obj instanceof ByteString ? super.contains((ByteString) obj) : false;
    }

    @Override
    public final Object get(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException from the array access.
        return this.items[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof ByteString ? super.indexOf((ByteString) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof ByteString ? super.lastIndexOf((ByteString) obj) : -1;
    }
}
