/*
 * Keeps an immutable list of TrackGroup objects with index lookup and value equality. Duplicate
 * groups are logged as an error during construction but are still kept in the list. The hash is
 * computed from the list the first time it is asked for and then cached.
 */
package app.core;

import com.google.common.collect.ImmutableList;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final ImmutableList trackGroups;
    public int hash;
    public final int length;

    static {
        MediaKeys.fromInt(0);
    }

    public TrackGroupArray(TrackGroup... groups) {
        trackGroups = ImmutableList.copyOf(groups);
        length = groups.length;
        int i = 0;
        // Each pair is compared once (i3 starts after i), so n groups cost n(n-1)/2 equals calls;
        // for example, 4 groups give 6 comparisons. One error is logged for each equal pair found.
        while (i < trackGroups.size()) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < trackGroups.size(); i3++) {
                if (trackGroups.get(i).equals(trackGroups.get(i3))) {
                    MediaUtils.logErrorWithThrowable("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i = i2;
        }
    }

    public final TrackGroup get(int i) {
        return (TrackGroup) trackGroups.get(i);
    }

    public final int indexOf(TrackGroup group) {
        int indexOf = trackGroups.indexOf(group);
        return indexOf < 0 ? -1 : indexOf;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        // Two arrays are equal when their lengths and their lists match in order, so the same
        // groups in a different order are not equal.
        if (length != trackGroupArray.length || !trackGroups.equals(trackGroupArray.trackGroups)) {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // 0 also means "not yet computed", so a list whose hash is 0 is hashed again on every
        // call. The result is the same each time because the list is immutable.
        if (hash == 0) {
            hash = trackGroups.hashCode();
        }
        return hash;
    }
}
