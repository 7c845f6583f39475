/*
 * Rebuilds a row set from a chosen list of item references. The references are sorted, each one is
 * resolved to an item inside one of the parts, and each run of items from the same part is rebuilt
 * into one new part. Every other field is copied unchanged into the fresh MergedRows that is
 * returned.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MergedRows implements ListTransform {
    public final int sport;
    public final int league;
    public final long startTime;
    public final long endTime;
    public final int status;
    public final boolean live;
    public final GroupSpec venue;
    public final ArraySource[] parts;

    public MergedRows(int sport, int league, long startTime, long endTime,
                      int status, boolean live, GroupSpec venue, ArraySource[] parts) {
        this.sport = sport;
        this.league = league;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.live = live;
        this.venue = venue;
        this.parts = parts;
    }

    @Override
    public final Object apply(List refs) {
        // Sorts a copy, so the caller's list is left in its order.
        ArrayList sortedRefs = new ArrayList(refs);
        Collections.sort(sortedRefs);

        // Consecutive references to the same part are collected into one rebuilt part
        ArrayList mergedGroups = new ArrayList();
        ArrayList buffer = new ArrayList();
        ArraySource currentGroup = null;

        for (int i = 0; i < sortedRefs.size(); i++) {
            ItemRef ref = (ItemRef) sortedRefs.get(i);
            int groupIdx = ref.groupIndex;
            ArraySource nextGroup = this.parts[groupIdx];

            // Parts are compared by identity, and a run ends when the next reference points to a
            // different part. If the sorted refs are (0,0), (0,2), (1,1), part 0 is rebuilt from
            // items 0 and 2 and part 1 from item 1.
            if (nextGroup != currentGroup && currentGroup != null) {
                ArraySource builtGroup = currentGroup.build((Format3[]) buffer.toArray(new Format3[0]));
                mergedGroups.add(builtGroup);
                buffer.clear();
            }

            Format3[] groupItems = nextGroup.items;
            Format3 item = groupItems[ref.itemIndex];
            buffer.add(item);
            currentGroup = nextGroup;
        }

        // Flushes the last run. With no references nothing is built, and the result has no parts.
        if (currentGroup != null) {
            ArraySource finalGroup = currentGroup.build((Format3[]) buffer.toArray(new Format3[0]));
            mergedGroups.add(finalGroup);
        }

        ArraySource[] mergedParts = (ArraySource[]) mergedGroups.toArray(new ArraySource[0]);
        long newEndTime = this.endTime;
        int newStatus = this.status;
        return new MergedRows(this.sport, this.league, this.startTime, newEndTime,
                              newStatus, this.live, this.venue, mergedParts);
    }
}
