/*
 * Index-addressed slot store over an AtomicReferenceArray that grows on demand. get returns null
 * for any index beyond the current size. set past the end copies the old slots into a larger array
 * and then publishes it through a volatile field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableSlotArray {
    /**
     * The whole array is replaced on growth, so each method reads it once into a local variable.
     */
    private volatile AtomicReferenceArray<Object> array;

    public GrowableSlotArray(int initialSize) {
        array = new AtomicReferenceArray<>(initialSize);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> array = this.array;
        return index < array.length() ? array.get(index) : null;
    }

    public final void set(int index, SlotEntry value) {
        AtomicReferenceArray<Object> array = this.array;
        int length = array.length();
        if (index < length) {
            array.set(index, value);
            return;
        }
        // Grow to the larger of index + 1 and twice the current length
        int newLength;
        // Example: length 4 with index 5 gives max(6, 8) = 8, and length 4 with index 10 gives 11.
        int doubled;
        AtomicReferenceArray<Object> grown =
                new AtomicReferenceArray<>((newLength = index + 1) < (doubled = length * 2) ?
                        doubled : newLength);
        for (int i = 0; i < length; i++) {
            grown.set(i, array.get(i));
        }
        grown.set(index, value);
        this.array = grown;
    }
}
