/*
 * Empties an item buffer when the lifecycle clears it, but treats a buffer that still holds items
 * as an error.
 */
package app.core;

public final class BufferClearer extends BaseLifecycle {
    public static final AppUtils INITIAL_CAPACITY = new AppUtils(7);
    public final ItemBuffer items = new ItemBuffer();

    @Override
    public final void clear() {
        ItemBuffer list = this.items;
        int size = list.size;
        if (size > 0) {
            // A non-empty buffer ends in an exception.
            TextFormat.reportFirst(list.elements[0]);
            throw null;
        } else {
            Object[] elements = list.elements;

            for(int i = 0; i < size; ++i) {
                elements[i] = null;
            }

            // Resetting size marks the buffer empty for later use.
            list.size = 0;
        }
    }
}
