/*
 * Snapshot of one account's channel catalog, built once in the constructor from groups of streams.
 * Besides keeping the given lists, it derives two views: a flattened list that keeps each stream
 * id once, and a map from each stream id to the name of the first group that contains it. Both
 * derived views follow the order of the groups list.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StreamCatalog3 {
    public final String account;
    public final boolean active;
    public final HashMap channelToGroup;
    public final List channels;
    public final List extras;
    public final List groups;
    public final List providerCats;
    public final long stamp;
    public final ArrayList uniqueChannels;

    public StreamCatalog3(String str, long j, boolean z, ArrayList arrayList, List list, List list2, List list3) {
        Intrinsics.checkNotNullParameter(str, "cuenta");
        Intrinsics.checkNotNullParameter(list, "provCats");
        Intrinsics.checkNotNullParameter(list2, "canales");
        this.account = str;
        this.stamp = j;
        this.active = z;
        this.groups = arrayList;
        this.providerCats = list;
        this.channels = list2;
        this.extras = list3;
        // Flattens every group's items in group order; streams that appear in more than one group
        // are still duplicated at this point.
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList2, ((CategoryGroup4) it.next()).items);
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList2) {
            // A stream is kept only when UiHelpers.addStreamId returns true for it against the set
            // shared across the whole loop.
            if (UiHelpers.addStreamId((LiveStream) obj, hashSet)) {
                arrayList3.add(obj);
            }
        }
        this.uniqueChannels = arrayList3;
        HashMap hashMap = new HashMap();
        for (CategoryGroup4 channelGroup : (List<CategoryGroup4>) this.groups) {
            Iterator it2 = channelGroup.items.iterator();
            while (it2.hasNext()) {
                Object streamId = ((LiveStream) it2.next()).getStreamId();
                // The first group wins: a stream listed in groups A and B maps to A's name,
                // because later occurrences are skipped.
                if (!hashMap.containsKey(streamId)) {
                    hashMap.put(streamId, channelGroup.name);
                }
            }
        }
        this.channelToGroup = hashMap;
    }
}
