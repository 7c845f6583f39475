/*
 * Builds an immutable list for one group index that holds one TrackCandidate per field of the
 * given format, in field order. All candidates share a single SortContext made from the selector.
 * Each candidate also gets the field number taken from fieldNumbers[index] and its own entry from
 * offsets.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class ItemListFactory implements RowLoader2 {
    public final DefaultTrackSelector sourceTypes;
    public final TrackInfo lookup;
    public final boolean packed;
    public final int[] fieldNumbers;

    public ItemListFactory(DefaultTrackSelector sourceTypes, TrackInfo lookup, boolean packed, int[] fieldNumbers) {
        this.sourceTypes = sourceTypes;
        this.lookup = lookup;
        this.packed = packed;
        this.fieldNumbers = fieldNumbers;
    }

    /**
     * index must be valid for fieldNumbers, and offsets needs at least format.fieldCount entries.
     * A format with zero fields yields an empty list.
     */
    @Override
    public final ImmutableList create(int index, Format2 format, int[] offsets) {
        DefaultTrackSelector sortOrders = this.sourceTypes;
        // getClass() throws a NullPointerException at once if the selector is null.
        sortOrders.getClass();
        SortContext sortContext = new SortContext(sortOrders);
        int fieldNumber = fieldNumbers[index];
        ItemList2 emptyIterator = ImmutableList.EMPTY_ITR;
        AppUtilsKt.checkNonnegative(4, "initialCapacity");
        // The array starts with room for four. Adding a fifth candidate copies it to the size
        // CapacityUtil.growCapacity chooses.
        Object[] items = new Object[4];
        int count = 0;
        for (int k = 0; k < format.fieldCount; k++) {
            int offset = offsets[k];
            TrackInfo info = this.lookup;
            boolean packed = this.packed;
            int slot = count;
            TrackCandidate candidate = new TrackCandidate(index, format, k, info, offset, packed, sortContext, fieldNumber);
            int needed = slot + 1;
            if (items.length < needed) {
                items = Arrays.copyOf(items, CapacityUtil.growCapacity(items.length, needed));
            } else if (0 != 0) {
                items = (Object[]) items.clone();
            }
            count = slot + 1;
            items[slot] = candidate;
        }
        // Only the first count slots of items hold candidates, and the array may be longer than
        // that.
        return ImmutableList.n(count, items);
    }
}
