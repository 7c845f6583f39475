/*
 * Produces, on each invoke, a value derived from a fixed list, with kind choosing how. The result
 * is the list itself, a deduplicated stream list paired with normalized names, the first element
 * as a View, a clamped size, or whether the list is non-empty.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ResultProvider extends Lambda implements ResultSupplier {
    public final int kind;
    public final List items;

    public ResultProvider(int i, List list) {
        super(0);
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        List list = this.items;
        switch (this.kind) {
            case 0:
            case 1:
                return list;
            case 2:
                // Flattens the streams of every CategoryData in order, so a stream listed in two
                // categories appears twice before the filter below.
                ArrayList arrayList = new ArrayList();
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    CategoryData categoryData = (CategoryData) it2.next();
                    CollectionsKt.addAll(arrayList, categoryData.streams);
                }
                // One HashSet is shared by the whole pass. A stream is kept only when addStreamId
                // returns true for it against this set.
                HashSet hashSet = new HashSet();
                ArrayList arrayList2 = new ArrayList();
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    Object obj = it3.next();
                    LiveStream liveStream = (LiveStream) obj;
                    if (UiHelpers.addStreamId(liveStream, hashSet)) {
                        arrayList2.add(obj);
                    }
                }
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                Iterator it4 = arrayList2.iterator();
                while (it4.hasNext()) {
                    LiveStream liveStream2 = (LiveStream) it4.next();
                    List list2 = EventsPanel.EVENT_CATALOG;
                    arrayList3.add(new Pair2(liveStream2, CommonUtils2.normalizeName(liveStream2.getName())));
                }
                return arrayList3;
            case 3:
                // Returns null for an empty list; a first element that is not a View throws
                // ClassCastException.
                return (View) CollectionsKt.firstOrNull(list);
            case 4:
                // The size is clamped to 1..8: an empty list gives 1, three items give 3 and
                // twelve give 8. Kinds 6 and 8 clamp to 1..10 in the same way.
                return RangesKt.coerceIn(list.size(), 1, 8);
            case 5:
                return RangesKt.coerceIn(list.size(), 1, 8);
            case 6:
                return RangesKt.coerceIn(list.size(), 1, 10);
            case 7:
                return Boolean.valueOf(!list.isEmpty());
            case 8:
                return RangesKt.coerceIn(list.size(), 1, 10);
            default:
                return list;
        }
    }
}
