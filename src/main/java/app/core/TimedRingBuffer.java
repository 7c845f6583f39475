package app.core;

import java.util.Arrays;

/**
 * Ring buffer of time-stamped values in push order. Capacity starts at 10 and doubles when full.
 * Because push clears on any time not after the tail's, times always rise strictly from head to
 * tail.
 */
public final class TimedRingBuffer {
    public int head;
    public int count;
    public long[] times = new long[10];
    public Object[] values = new Object[10];

    /**
     * Adds {@code value} at the tail. If {@code timeMs} is not after the tail's time, the buffer is cleared first.
     */
    public final synchronized void push(long timeMs, Object value) {
        if (count > 0) {
            // Index of the newest entry. For example, head 8, count 3 and length 10 give (8 + 3 -
            // 1) % 10 = 0.
            int tail = (head + count - 1) % values.length;
            if (timeMs <= times[tail]) {
                clear();
            }
        }
        // Must run before the tail is computed, because growing resets head to 0 and changes
        // values.length.
        grow();
        int tail = (head + count) % values.length;
        times[tail] = timeMs;
        values[tail] = value;
        count++;
    }

    public final synchronized void clear() {
        head = 0;
        count = 0;
        Arrays.fill(values, null);
    }

    /**
     * Only copies when every slot is in use. It unrolls head..end and then 0..head-1, so the
     * oldest entry lands at index 0. For example, capacity 10 with head 7 copies 3 entries and
     * then 7.
     */
    public final void grow() {
        if (count < values.length) {
            return;
        }
        int newCapacity = values.length * 2;
        long[] newTimes = new long[newCapacity];
        Object[] newValues = new Object[newCapacity];
        int length = values.length - head;
        System.arraycopy(times, head, newTimes, 0, length);
        System.arraycopy(values, head, newValues, 0, length);
        if (head > 0) {
            System.arraycopy(times, 0, newTimes, length, head);
            System.arraycopy(values, 0, newValues, length, head);
        }
        times = newTimes;
        values = newValues;
        head = 0;
    }

    /**
     * Removes entries whose time is at or before {@code timeMs} and returns the last removed value, or null if none.
     * Unless {@code onlyEarlier} is set, a later entry is also removed and returned when it lies closer to
     * {@code timeMs} than the previous one.
     */
    public final Object drainUntil(long timeMs, boolean onlyEarlier) {
        Object lastValue = null;
        long closestBeforeDeltaMs = Long.MAX_VALUE;
        while (count > 0) {
            // A negative delta means this entry lies after timeMs.
            long deltaMs = timeMs - times[head];
            // At most one later entry is ever taken. It is taken only if it is strictly closer
            // than the last earlier entry, or if nothing earlier was removed. With timeMs 100 and
            // entries 90, 104, both go and 104 is returned. With 90, 115, only 90 goes.
            if (deltaMs < 0 && (onlyEarlier || -deltaMs >= closestBeforeDeltaMs)) {
                break;
            }
            lastValue = removeHead();
            closestBeforeDeltaMs = deltaMs;
        }
        return lastValue;
    }

    public final synchronized Object poll() {
        return count == 0 ? null : removeHead();
    }

    /**
     * Removes entries whose time is at or before {@code timeMs}. Returns the last such entry's value, or null if none.
     */
    public final synchronized Object pollUntil(long timeMs) {
        return drainUntil(timeMs, /* onlyEarlier= */ true);
    }

    /**
     * The caller must ensure count > 0. The slot is nulled so the buffer drops its reference.
     */
    public final Object removeHead() {
        androidx.media3.common.util.Assertions.checkState(count > 0);
        Object next = values[head];
        values[head] = null;
        head = (head + 1) % values.length;
        count--;
        return next;
    }

    public final synchronized int size() {
        return count;
    }
}
