/*
 * One Comparator whose kind, fixed at construction, selects one of nineteen orderings over
 * unrelated element types. The caller must pass elements of the type that kind expects, or the
 * casts in compare throw ClassCastException. Several kinds sort in descending order by swapping
 * their operands. Kind 7 builds on kinds 9 and 10 by creating new instances of this class.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.core.vg0;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class SortComparator3 implements Comparator {
    public final int kind;

    public SortComparator3(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Format3 format3 = (Format3) obj;
                Format3 format32 = (Format3) obj2;
                // Descending by rank: for ranks 5 and 2 the result is 2 - 5 = -3, so the rank-5
                // item sorts first.
                return format32.rank - format3.rank;
            case 1:
                KeyedEntry keyedEntry = (KeyedEntry) obj;
                KeyedEntry keyedEntry2 = (KeyedEntry) obj2;
                // Ascending by order, with ties broken by key.
                int compare = Integer.compare(keyedEntry.order, keyedEntry2.order);
                return compare == 0 ? keyedEntry.key.compareTo(keyedEntry2.key) : compare;
            case 2:
                PriorityItem2 priorityItem2 = (PriorityItem2) obj;
                PriorityItem2 priorityItem22 = (PriorityItem2) obj2;
                // The operands are swapped, so higher priority sorts first.
                return Integer.compare(priorityItem22.priority, priorityItem2.priority);
            case 3:
                // Puts -1 first and the rest in ascending order, so [3, -1, 1] sorts to [-1, 1,
                // 3].
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // -1 va antes que cualquier otro valor
                return num.intValue() == -1 ? num2.intValue() == -1 ? 0 : -1 : num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
            case 4:
                Integer first = (Integer) obj;
                Integer second = (Integer) obj2;
                vg0 ordering = DefaultTrackSelector.FORMAT_VALUE_ORDERING;
                return 0;
            case 5:
                // Compares lists by the startTime of their first element; an empty list throws on
                // get(0).
                return Integer.compare(((TimedItem) ((List) obj).get(0)).startTime, ((TimedItem) ((List) obj2).get(0)).startTime);
            case 6:
                // Each list is represented by its greatest TrackCandidate under natural ordering,
                // and those two candidates are compared with compareSelection.
                return ((TrackCandidate) Collections.max((List) obj)).compareSelection((TrackCandidate) Collections.max((List) obj2));
            case 7:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Chains three comparisons in this order: the greatest EpgItem of each list under
                // kind 9, then the sizes of the lists, then the greatest item of each list under
                // kind 10, compared again with kind 10.
                return CompareChain.fromSign(EpgItem.compareEpg((EpgItem) Collections.max(list, new SortComparator3(9)), (EpgItem) Collections.max(list2, new SortComparator3(9)))).compareInts(list.size(), list2.size()).compareWith((EpgItem) Collections.max(list, new SortComparator3(10)), (EpgItem) Collections.max(list2, new SortComparator3(10)), new SortComparator3(10)).resultCode();
            case 8:
                return ((ChapterItem) ((List) obj).get(0)).compareChapter((ChapterItem) ((List) obj2).get(0));
            case 9:
                return EpgItem.compareEpg((EpgItem) obj, (EpgItem) obj2);
            case 10:
                EpgItem epgItem = (EpgItem) obj;
                EpgItem epgItem2 = (EpgItem) obj2;
                // Compares start times first, using the reversed FORMAT_VALUE_ORDERING if the left
                // item's channel has catchup and NO_ORDER if it doesn't. It then compares title
                // and start with FORMAT_VALUE_ORDERING, reversed unless the left item is live and
                // available; all three choices depend on the left item only.
                return SortOrder.UNDEFINED.compareWith(epgItem.start, epgItem2.start, epgItem.channel.catchup ? DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse2() : DefaultTrackSelector.NO_ORDER).compareWith(epgItem.title, epgItem2.title, (epgItem.live && epgItem.available) ? DefaultTrackSelector.FORMAT_VALUE_ORDERING : DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse2()).compareWith(epgItem.start, epgItem2.start, (epgItem.live && epgItem.available) ? DefaultTrackSelector.FORMAT_VALUE_ORDERING : DefaultTrackSelector.FORMAT_VALUE_ORDERING.reverse2()).resultCode();
            case 11:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Bytes are compared as signed values, so {1, 5} sorts before {1, 7} (5 - 7 = -2),
                // and the shorter array always sorts first, as with {9} before {1, 2}.
                int length = bArr.length;
                int length2 = bArr2.length;
                // misma longitud: byte a byte; si no, por longitud
                if (length == length2) {
                    for (int i = 0; i < bArr.length; i++) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
            case 12:
                // Orders entries by sequence number, using NalQueue.wrapDiff instead of plain
                // subtraction.
                return NalQueue.wrapDiff(((WrappedEntry) obj).entry.sequence, ((WrappedEntry) obj2).entry.sequence);
            case 13:
                // Ascending by size.
                return ((SizedItem2) obj).size - ((SizedItem2) obj2).size;
            case 14:
                // Ascending by weight; Float.compare orders NaN after every other value.
                return Float.compare(((SizedItem2) obj).weight, ((SizedItem2) obj2).weight);
            case 15:
                CompositeItem compositeItem = (CompositeItem) obj;
                CompositeItem compositeItem2 = (CompositeItem) obj2;
                // Higher count first, then label ascending, then key ascending.
                int compare2 = Integer.compare(compositeItem2.count, compositeItem.count);
                if (compare2 != 0) {
                    return compare2;
                }
                int compareTo = compositeItem.label.compareTo(compositeItem2.label);
                return compareTo == 0 ? compositeItem.key.compareTo(compositeItem2.key) : compareTo;
            case 16:
                CompositeItem compositeItem3 = (CompositeItem) obj;
                CompositeItem compositeItem4 = (CompositeItem) obj2;
                // All three levels have their operands swapped, so priority, label and key are all
                // descending.
                int compare3 = Integer.compare(compositeItem4.priority, compositeItem3.priority);
                if (compare3 != 0) {
                    return compare3;
                }
                int compareTo2 = compositeItem4.label.compareTo(compositeItem3.label);
                return compareTo2 == 0 ? compositeItem4.key.compareTo(compositeItem3.key) : compareTo2;
            case 17:
                // Ascending by the index of each key's owner.
                return Integer.compare(((TypeKey) obj).owner.index, ((TypeKey) obj2).owner.index);
            default:
                // Ascending by timestamp; every kind above 17, and every negative kind, lands
                // here.
                return Long.compare(((TimestampItem) obj).timestamp, ((TimestampItem) obj2).timestamp);
        }
    }
}
