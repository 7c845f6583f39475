/*
 * A one-argument function whose result depends on kind, with each kind reading the map given at
 * construction. Kinds 0 to 2 compute values for a Topic from SportsHelper.statusOrder, and kind 3
 * flags names that have a positive count. Kind 4 ranks a LiveStream by its category name and
 * title. Kinds 5 and 6 turn a category into a lazy sequence of its mapped entries, and the last
 * two look up a LiveStream by id or by map-entry key. The key and value types of the map must
 * match the casts of the chosen kind, and kinds 0 to 2 require a LinkedHashMap.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.SeriesCategory;
import com.lantatix.canales.model.VodCategory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class StreamFilterFunction extends Lambda implements Function1 {
    public final int kind;
    public final Map map;

    public StreamFilterFunction(Map map, int i) {
        super(1);
        this.kind = i;
        this.map = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Default rank, used only by kind 4 when the category is not an event and the name carries
        // the English marker.
        int rank = 2;
        switch (this.kind) {
            case 0: {
                Topic it = (Topic) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Integer.valueOf(SportsHelper.statusOrder((LinkedHashMap) this.map, it));
            }
            case 1: {
                Topic it = (Topic) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Topics with a non-zero status all get 0, so only status-0 topics are told apart
                // by their category index.
                if (SportsHelper.statusOrder((LinkedHashMap) this.map, it) != 0) {
                    return 0;
                }
                SportsHelper sportsHelper = SportsHelper.INSTANCE;
                return Integer.valueOf(SportsHelper.categoryIndex(it));
            }
            case 2: {
                Topic it = (Topic) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                int statusOrder = SportsHelper.statusOrder((LinkedHashMap) this.map, it);
                // Example: with lastUpdate 500, status 1 gives 500 and status 2 gives -500, and
                // other statuses give 0. Ordered ascending, status-1 topics come oldest first and
                // status-2 topics newest first.
                if (statusOrder == 1) {
                    return Long.valueOf(it.lastUpdate);
                }
                if (statusOrder != 2) {
                    return 0L;
                }
                return Long.valueOf(-it.lastUpdate);
            }
            case 3: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Integer num = (Integer) this.map.get(it);
                // A missing key or a count of 0 or less gives 1, while a count such as 3 gives 0.
                return Integer.valueOf((num != null ? num.intValue() : 0) > 0 ? 0 : 1);
            }
            case 4: {
                LiveStream c = (LiveStream) obj;
                Intrinsics.checkNotNullParameter(c, "c");
                List entries = SportsSchedule.TABS;
                // A category id absent from the map counts as an empty name, which never starts
                // with EVENTO. The prefix match is case-sensitive on the normalized text.
                String categoryName = (String) this.map.get(c.getCategoryId());
                // 1 for event categories, 0 for a name without an English marker, 2 otherwise (English
                // feeds last)
                if (StringsKt.startsWith(SportsSchedule.normalizeText(categoryName == null ? "" : categoryName), "EVENTO", false)) {
                    rank = 1;
                } else if (!SportsSchedule.ENGLISH_MARKER.containsMatchIn(c.getName())) {
                    rank = 0;
                }
                return rank;
            }
            case 5: {
                SeriesCategory k = (SeriesCategory) obj;
                Intrinsics.checkNotNullParameter(k, "k");
                List list = (List) this.map.get(k.getCategoryId());
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // The sequence is lazy, so the DispatchLambda mapping runs only when the caller
                // iterates it. A category with no list yields an empty sequence, and kind 6 does
                // the same for VOD categories.
                return kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(list), new DispatchLambda(k, 27));
            }
            case 6: {
                VodCategory k = (VodCategory) obj;
                Intrinsics.checkNotNullParameter(k, "k");
                List list = (List) this.map.get(k.getCategoryId());
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                return kotlin.sequences.SequencesKt.map(CollectionsKt.asSequence(list), new DispatchLambda(k, 28));
            }
            case 7: {
                long longValue = ((Number) obj).longValue();
                // The id is boxed as a Long, so the map must be keyed by Long. An Integer key with
                // the same value would not match, and the result would be null.
                return (LiveStream) this.map.get(Long.valueOf(longValue));
            }
            default: {
                Map.Entry it = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return (LiveStream) this.map.get(it.getKey());
            }
        }
    }
}
