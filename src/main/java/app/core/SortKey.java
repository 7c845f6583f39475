/*
 * Ranks a track format by two flags: whether DefaultTrackSelector.isSupported accepts its support
 * value, and whether bit 1 of selectionFlags is set.
 */
package app.core;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class SortKey implements Comparable {
    public final boolean primary;
    public final boolean secondary;

    public SortKey(Format3 format3, int i) {
        this.primary = (format3.selectionFlags & 1) != 0;
        this.secondary = DefaultTrackSelector.isSupported(i, false);
    }

    @Override
    public final int compareTo(Object obj) {
        SortKey sortKey = (SortKey) obj;
        // secondary is compared first, and primary only breaks ties. Each comparison puts false
        // before true.
        return SortOrder.UNDEFINED.compareFalseFirst(this.secondary, sortKey.secondary).compareFalseFirst(this.primary, sortKey.primary).result();
    }
}
