/*
 * Builds, once at construction, a snapshot of an account's live and recent stream groups along
 * with lookups derived from them. The constructor stores the given lists, flattens each group list
 * into its own de-duplicated stream list, then maps each stream id to a group name. The derived
 * fields are new collections filled before the constructor returns, so later changes to the passed
 * lists do not reach them.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryStreams {
    public final long expiration;
    public final boolean adult;
    public final List liveCategories;
    public final List recentCategories;
    public final List providerCategories;
    public final List channels;
    public final List hiddenItems;
    public final ArrayList uniqueLiveStreams;
    public final ArrayList uniqueRecentStreams;
    public final HashMap streamCategoryMap;
    public final String account;

    /**
     * Only account, providerCategories and channels are null-checked; liveCategories and
     * recentCategories are iterated below, so a null for either fails during construction, while
     * hiddenItems is stored as given.
     */
    public CategoryStreams(String account, long expiration, boolean adult, List liveCategories, List recentCategories, List providerCategories, List channels, List hiddenItems) {
        Intrinsics.checkNotNullParameter(account, "cuenta");
        Intrinsics.checkNotNullParameter(providerCategories, "provCats");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.account = account;
        this.expiration = expiration;
        this.adult = adult;
        this.liveCategories = liveCategories;
        this.recentCategories = recentCategories;
        this.providerCategories = providerCategories;
        this.channels = channels;
        this.hiddenItems = hiddenItems;
        // Flatten the groups, keeping only the first stream for each stream id.
        ArrayList list = new ArrayList<>();
        Iterator iterator = liveCategories.iterator();
        while (iterator.hasNext()) {
            CollectionsKt.addAll(list, ((ChannelGroup7) iterator.next()).channels);
        }
        HashSet set = new HashSet<>();
        // A stream is kept only when UiHelpers.addStreamId returns true for it against this set,
        // which is shared across all live groups, so group order decides which copy survives.
        ArrayList list1 = new ArrayList<>();
        for (Object item : list) {
            Object value;
            Object copy = value = item;
            if (UiHelpers.addStreamId((LiveStream) value, set)) {
                list1.add(copy);
            }
        }
        this.uniqueLiveStreams = list1;
        ArrayList list2 = new ArrayList<>();
        Iterator iterator1 = this.recentCategories.iterator();
        while (iterator1.hasNext()) {
            CollectionsKt.addAll(list2, ((ChannelGroup7) iterator1.next()).channels);
        }
        // A fresh set is used here, so a stream found in both a live and a recent group appears in
        // both unique lists.
        HashSet set1 = new HashSet<>();
        ArrayList list3 = new ArrayList<>();
        for (Object item : list2) {
            Object value;
            Object copy = value = item;
            if (UiHelpers.addStreamId((LiveStream) value, set1)) {
                list3.add(copy);
            }
        }
        this.uniqueRecentStreams = list3;
        // Each stream id maps to the name of the first group that contains it.
        HashMap map = new HashMap<>();
        // Live groups are scanned before recent ones, so if id 5 sits in live group "News" and
        // recent group "Recent", it maps to "News".
        for (ChannelGroup7 group : (List<ChannelGroup7>) CollectionsKt.plus((java.util.Collection) this.liveCategories, (Iterable) this.recentCategories)) {
            for (LiveStream stream : (List<LiveStream>) group.channels) {
                if (!map.containsKey(stream.getStreamId())) {
                    map.put(stream.getStreamId(), group.name);
                }
            }
        }
        this.streamCategoryMap = map;
    }
}
