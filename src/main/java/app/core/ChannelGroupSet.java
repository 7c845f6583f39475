/*
 * Snapshot of one account's channel groups, with two derived views built once in the constructor.
 * The first is a list of streams across all groups with repeats filtered out, in first-seen order.
 * The second maps each stream id to the name of the first group that lists it. Both views are
 * computed at construction, so later changes to the groups list do not reach them.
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

public final class ChannelGroupSet {

    public final String account;
    public final long id;
    public final boolean active;
    public final List groups;
    public final CategoryPayload filter;
    public final ArrayList distinctStreams;
    public final HashMap streamToGroup;

    public ChannelGroupSet(String account, long startedAt, boolean manual, ArrayList groups, CategoryPayload hls) {
        Intrinsics.checkNotNullParameter(account, "cuenta");
        this.account = account;
        this.id = startedAt;
        this.active = manual;
        this.groups = groups;
        this.filter = hls;
        // Concatenates every group's items in group order, so a stream that appears in several
        // groups occurs several times in this list.
        ArrayList list = new ArrayList();
        Iterator groupIt = groups.iterator();
        while (groupIt.hasNext()) {
            CategoryGroup4 pair = (CategoryGroup4) groupIt.next();
            CollectionsKt.addAll(list, pair.items);
        }
        HashSet seenIds = new HashSet();
        ArrayList<Object> uniqueStreams = new ArrayList<Object>();
        Iterator streamIt = list.iterator();
        while (true) {
            boolean hasNext = streamIt.hasNext();
            if (!hasNext) {
                break;
            }
            Object next = streamIt.next();
            // One seenIds set is shared across all streams, and a stream is kept only when
            // addStreamId returns true for it, so the kept order follows the concatenated list.
            if (UiHelpers.addStreamId((LiveStream) next, seenIds)) {
                uniqueStreams.add(next);
            }
        }
        this.distinctStreams = uniqueStreams;
        HashMap hashMap = new HashMap();
        Iterator ownGroupIt = this.groups.iterator();
        while (ownGroupIt.hasNext()) {
            CategoryGroup4 pair = (CategoryGroup4) ownGroupIt.next();
            Iterator memberIt = pair.items.iterator();
            while (memberIt.hasNext()) {
                LiveStream liveStream = (LiveStream) memberIt.next();
                // The containsKey check keeps the earliest group's name: a stream listed in group
                // A and then in group B maps to A.
                if (!hashMap.containsKey(Long.valueOf(liveStream.getStreamId()))) {
                    hashMap.put(Long.valueOf(liveStream.getStreamId()), pair.name);
                }
            }
        }
        this.streamToGroup = hashMap;
    }
}
