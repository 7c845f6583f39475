/*
 * A list view over an object array. Elements are read at offset plus index, and the shared EMPTY
 * instance wraps a zero-length array.
 */
package app.core;

public final class EmptyObjectList extends AbstractList2 {
    public static final EmptyObjectList EMPTY = new EmptyObjectList(new Object[0]);
    public final Object[] elements;
    public final int offset;

    public EmptyObjectList(Object[] elements) {
        super(0, 0);
        this.elements = elements;
        this.offset = 0;
    }

    @Override
    public final Object get(int index) {
        // The offset is always 0, so the index maps straight onto the array. On EMPTY, any index
        // throws ArrayIndexOutOfBoundsException.
        return this.elements[this.offset + index];
    }
}
