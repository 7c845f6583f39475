/*
 * Keeps timed events in a list sorted by start time and answers which values are active at a given
 * microsecond and where the nearby change points lie. addEntry keeps the sort order that
 * valuesFor, floor and remove rely on to stop scanning early. valuesFor orders overlapping active
 * events with a combined comparator before returning their values.
 */
package app.core;

import java.util.ArrayList;
import androidx.media3.common.util.Assertions;

public final class EventTimeline implements LongIndex {
    public final ArrayList items = new ArrayList();

    /**
     * Orders events that are active at the same time. It is built once from two key-based
     * comparators, each pairing a CodecRuleMatcher key selector with a base ordering.
     */
    public static final CompoundComparator COMBINED_ORDER;

    static {
        ve0 baseOrder = ve0.b;
        CodecRuleMatcher codecRuleMatcher = new CodecRuleMatcher(10);
        baseOrder.getClass();
        KeyedComparator keyedComparator = new KeyedComparator(codecRuleMatcher, baseOrder);
        us0 tieBreakOrder = us0.b;
        CodecRuleMatcher codecRuleMatcher2 = new CodecRuleMatcher(11);
        tieBreakOrder.getClass();
        COMBINED_ORDER = new CompoundComparator(keyedComparator, new KeyedComparator(codecRuleMatcher2, tieBreakOrder));
    }

    @Override
    public final ImmutableList valuesFor(long timeUs) {
        ArrayList events = this.items;
        if (!events.isEmpty() && timeUs >= ((Event) events.get(0)).startTimeUs) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < events.size(); i++) {
                Event event = (Event) events.get(i);
                // An event is active on the half-open range [start, end), so at a timeUs equal to
                // its end it is excluded.
                if (timeUs >= event.startTimeUs && timeUs < event.endTimeUs) {
                    active.add(event);
                }
                // Because items are sorted by start, the first event that starts after timeUs ends
                // the scan, since no later event can be active.
                if (timeUs < event.startTimeUs) {
                    break;
                }
            }
            ArrayImmutableList sorted = ImmutableList.sortedCopyOf(COMBINED_ORDER, active);
            EventReceiver builder = ImmutableList.builder();
            for (int i2 = 0; i2 < sorted.size(); i2++) {
                builder.add(((Event) sorted.get(i2)).value);
            }
            return builder.build();
        }
        return ImmutableList.of();
    }

    @Override
    public final boolean addEntry(Event event, long timeUs) {
        long startTimeUs = event.startTimeUs;
        // -9223372036854775807L is media3's C.TIME_UNSET. Both start and duration must be set, or
        // checkArgument throws IllegalArgumentException.
        Assertions.checkArgument(startTimeUs != -9223372036854775807L);
        Assertions.checkArgument(event.durationUs != -9223372036854775807L);
        boolean active = startTimeUs <= timeUs && timeUs < event.endTimeUs;
        ArrayList events = this.items;
        // Keep the list sorted by start time, inserting after entries with the same start
        for (int size = events.size() - 1; size >= 0; size--) {
            // Scanning from the end finds the last entry starting at or before the new one. With
            // starts [0, 5, 5, 9], a new start of 5 goes in at index 3, so equal starts keep their
            // arrival order.
            if (startTimeUs >= ((Event) events.get(size)).startTimeUs) {
                events.add(size + 1, event);
                return active;
            }
        }
        events.add(0, event);
        return active;
    }

    @Override
    public final long floor(long timeUs) {
        // Returns the next time after timeUs at which the active set changes: the smaller of the
        // earliest end among active events and the first start after timeUs, or Long.MIN_VALUE
        // when there is neither. With [0, 10) and [5, 20) at timeUs 7, the result is 10.
        long next = -9223372036854775807L;
        int i = 0;
        while (true) {
            ArrayList events = this.items;
            if (i >= events.size()) {
                return next == -9223372036854775807L ? Long.MIN_VALUE : next;
            }
            long start = ((Event) events.get(i)).startTimeUs;
            long end = ((Event) events.get(i)).endTimeUs;
            if (timeUs < start) {
                if (next == -9223372036854775807L) {
                    next = start;
                } else {
                    next = Math.min(next, start);
                }
                return next == -9223372036854775807L ? Long.MIN_VALUE : next;
            } else {
                if (timeUs < end) {
                    if (next == -9223372036854775807L) {
                        next = end;
                    } else {
                        next = Math.min(next, end);
                    }
                }
                i++;
            }
        }
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final long ceiling(long timeUs) {
        ArrayList events = this.items;
        // Returns the largest start or end not after timeUs, or C.TIME_UNSET for an empty list or
        // a time before the first start. With [0, 10) and [5, 20) at timeUs 12, end 10 and start 5
        // give 10.
        if (!events.isEmpty() && timeUs >= ((Event) events.get(0)).startTimeUs) {
            long previous = ((Event) events.get(0)).startTimeUs;
            for (int i = 0; i < events.size(); i++) {
                long start = ((Event) events.get(i)).startTimeUs;
                long end = ((Event) events.get(i)).endTimeUs;
                if (end <= timeUs) {
                    previous = Math.max(previous, end);
                } else {
                    if (start > timeUs) {
                        return previous;
                    }
                    previous = Math.max(previous, start);
                }
            }
            return previous;
        }
        return -9223372036854775807L;
    }

    @Override
    public final void remove(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList events = this.items;
            if (i >= events.size()) {
                return;
            }
            long start = ((Event) events.get(i)).startTimeUs;
            // Drops events whose end lies strictly before timeUs, so an event ending exactly at
            // timeUs is kept. i is decremented so the element that shifts into the freed slot is
            // still examined.
            if (timeUs > start && timeUs > ((Event) events.get(i)).endTimeUs) {
                events.remove(i);
                i--;
            } else if (timeUs >= start) {
            } else {
                return;
            }
            i++;
        }
    }
}
