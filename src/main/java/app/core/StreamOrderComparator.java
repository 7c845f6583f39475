/*
 * Comparator whose kind picks what is sorted: kind 0 orders live matches by how early their
 * streams appear in the given order list, and other kinds order app features by the position of
 * their version name in that list.
 */
package app.core;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StreamOrderComparator implements Comparator {
    public final int kind;
    public final List order;

    public StreamOrderComparator(int kind, List order) {
        this.kind = kind;
        this.order = order;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Each match ranks by the best (lowest) position of its streams in the order list; unknown streams rank 999.
                List order = this.order;
                Integer firstRank = null;
                Iterator it = ((LiveMatch) obj).entries.iterator();
                while (it.hasNext()) {
                    int index = order.indexOf(((LabeledStream) it.next()).stream.getStreamId());
                    Integer rank = index < 0 ? 999 : index;
                    if (firstRank == null || firstRank.compareTo(rank) > 0) {
                        firstRank = rank;
                    }
                }
                Integer secondRank = null;
                Iterator it2 = ((LiveMatch) obj2).entries.iterator();
                while (it2.hasNext()) {
                    int index = order.indexOf(((LabeledStream) it2.next()).stream.getStreamId());
                    Integer rank = index < 0 ? 999 : index;
                    if (secondRank == null || secondRank.compareTo(rank) > 0) {
                        secondRank = rank;
                    }
                }
                // A match with no entries keeps a null rank and counts as 999. For example, with
                // order [a, b, c], a match with streams c and x ranks 2 and one with only b ranks
                // 1, so the second sorts first.
                return Intrinsics.compare(firstRank != null ? firstRank.intValue() : 999, secondRank != null ? secondRank.intValue() : 999);
            }
            default:
                AppFeatures first = (AppFeatures) obj;
                AppFeatures second = (AppFeatures) obj2;
                // Version names absent from the list get -1 and so sort before every listed one.
                return Intrinsics.compare(this.order.indexOf(first.getVersionName()), this.order.indexOf(second.getVersionName()));
        }
    }
}
