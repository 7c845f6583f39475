/*
 * Serves as a one-argument filter whose behaviour is chosen by kind. Kind 0 takes a Topic and
 * answers 1 or 0 from a status check and a favourite check against the id set. Kinds 1 to 4 take a
 * numeric id, look up a VodStream or Series in the map, and return it unless its category is in
 * the excluded set, else null.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryFilterLambda extends Lambda implements Function1 {
    public final int kind;
    public final Map items;
    public final Set categoryIds;

    /**
     * The two-collection constructor always selects kind 0, the Topic branch, and takes the set
     * before the map.
     */
    public CategoryFilterLambda(LinkedHashSet linkedHashSet, LinkedHashMap linkedHashMap) {
        super(1);
        this.kind = 0;
        this.categoryIds = linkedHashSet;
        this.items = linkedHashMap;
    }

    public CategoryFilterLambda(Map linkedHashMap, Set set, int i) {
        super(1);
        this.kind = i;
        this.items = linkedHashMap;
        this.categoryIds = set;
    }

    @Override
    public final Object invoke(Object obj) {
        Object groupWithPriority = null;
        Set set = this.categoryIds;
        Map map = this.items;
        switch (kind) {
            case 0: {
                Topic topic = (Topic) obj;
                // Returns 1 only when statusOrder yields zero and the topic is not a favourite per
                // the set; every other case returns 0.
                if (SportsHelper.statusOrder((LinkedHashMap) map, topic) == 0) {
                    SportsHelper sportsHelper = SportsHelper.INSTANCE;
                    if (!SportsHelper.isFavoriteGame(topic, set)) {
                        return 1;
                    }
                }
                return 0;
            }
            case 1: {
                // The id is unboxed to long and reboxed as Long, so the map must be keyed by Long;
                // an Integer key of the same value would miss and give null.
                VodStream stream = (VodStream) map.get(((Number) obj).longValue());
                // Example: a stream whose category id is in the set yields null, as does an
                // unknown id; otherwise the stream itself comes back.
                return stream != null && !CollectionsKt.contains(set, stream.getCategoryId()) ? stream : groupWithPriority;
            }
            case 2: {
                VodStream stream = (VodStream) map.get(((Number) obj).longValue());
                return stream != null && !CollectionsKt.contains(set, stream.getCategoryId()) ? stream : groupWithPriority;
            }
            case 3: {
                Series series = (Series) map.get(((Number) obj).longValue());
                return series != null && !CollectionsKt.contains(set, series.getCategoryId()) ? series : groupWithPriority;
            }
            default: {
                Series series = (Series) map.get(((Number) obj).longValue());
                return series != null && !CollectionsKt.contains(set, series.getCategoryId()) ? series : groupWithPriority;
            }
        }
    }
}
