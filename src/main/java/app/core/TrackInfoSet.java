/*
 * Wraps a fixed list of track groups and answers queries over it by linear scan. EMPTY is the
 * shared instance over an empty list, and equality and hash code depend only on the groups.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class TrackInfoSet {
    public static final TrackInfoSet EMPTY;
    public final FixedList groups;

    static {
        FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        EMPTY = new TrackInfoSet(ArrayFixedList.EMPTY);
        Util.intToStringMaxRadix(0);
    }

    public TrackInfoSet(ArrayFixedList list) {
        // Holds the result of FixedList.copyOf rather than the caller's list.
        this.groups = FixedList.copyOf(list);
    }

    public final FixedList getGroups() {
        return groups;
    }

    /**
     * Returns true at the first group that is both selected and of the given type; an empty set
     * yields false.
     */
    public final boolean isTypeSelected(int type) {
        int i2 = 0;
        while (true) {
            FixedList list = this.groups;
            if (i2 >= list.size()) {
                return false;
            }
            TrackGroupInfo trackGroupInfo = (TrackGroupInfo) list.get(i2);
            if (trackGroupInfo.isSelected() && trackGroupInfo.getType() == type) {
                return true;
            }
            i2++;
        }
    }

    public final boolean isVideoSupported() {
        int i = 0;
        while (true) {
            FixedList list = this.groups;
            if (i >= list.size()) {
                return false;
            }
            TrackGroupInfo trackGroupInfo = (TrackGroupInfo) list.get(i);
            // Type code 2 must match and the group must also report support, so a selected but
            // unsupported group does not count.
            if (trackGroupInfo.getType() == 2 && trackGroupInfo.isSupported()) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && getClass() == obj.getClass() && this.groups.equals(((TrackInfoSet) obj).groups);
    }

    @Override
    public final int hashCode() {
        return this.groups.hashCode();
    }
}
