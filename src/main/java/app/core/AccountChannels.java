/*
 * Holds one account's channel data in one of two forms. The plain form keeps a channel list with
 * favorites. The grouped form keeps named channel groups and builds two lookups from them when it
 * is constructed: a channel list without duplicates and a map from stream id to group name. All
 * fields are final and set once, and lists are stored as passed. The grouped form leaves favorites
 * null, and the plain form leaves groups and both lookups null, so callers must know which form
 * they hold.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountChannels {
    public final String account;
    public final List channels;
    public final List favorites;
    public final long lastUpdate;
    public final List providerCategories;
    public final long timestamp; public final boolean showAll;
    public final List<ChannelGroup11> groups;
    public final ArrayList<LiveStream> uniqueChannels; public final HashMap channelGroupIndex;
    public final List extraGroups;

    /**
     * Plain form. timestamp copies lastUpdate and showAll is false; favorites is not null-checked
     * and may be null.
     */
    public AccountChannels(String account, long lastUpdate, List providerCategories, List channels, List favorites) {
        Intrinsics.checkNotNullParameter(account, "cuenta");
        Intrinsics.checkNotNullParameter(providerCategories, "provCats");
        Intrinsics.checkNotNullParameter(channels, "canales");
        this.account = account;
        this.lastUpdate = lastUpdate;
        this.providerCategories = providerCategories;
        this.channels = channels;
        this.favorites = favorites;
        // No groups are given here, so there are no derived lookups.
        this.timestamp = lastUpdate; this.showAll = false; this.groups = null;
        this.uniqueChannels = null; this.channelGroupIndex = null; this.extraGroups = null;
    }

    /**
     * Grouped form. grupos must not be null because it is iterated at once; lastUpdate copies
     * timestamp.
     */
    public AccountChannels(String cuenta, long timestamp, boolean mostrarTodos, ArrayList grupos, List provCats, List canales, List extra) {
        Intrinsics.checkNotNullParameter(cuenta, "cuenta"); Intrinsics.checkNotNullParameter(provCats, "provCats"); Intrinsics.checkNotNullParameter(canales, "canales");
        this.account = cuenta; this.timestamp = timestamp; this.showAll = mostrarTodos; this.groups = grupos; this.providerCategories = provCats; this.channels = canales; this.extraGroups = extra;
        this.lastUpdate = timestamp; this.favorites = null;
        // Adds every group's channels in group order, so a stream listed in two groups appears
        // twice here until the next step removes duplicates.
        ArrayList allChannels = new ArrayList();
        Iterator<ChannelGroup11> groupIterator = grupos.iterator();
        while (groupIterator.hasNext()) { CollectionsKt.addAll(allChannels, groupIterator.next().channels); }
        HashSet seen = new HashSet(); ArrayList unique = new ArrayList();
        // An item is kept only when UiHelpers.addStreamId returns true for it against the shared
        // seen set, and kept items stay in first-seen order.
        for (Object item : allChannels) { if (UiHelpers.addStreamId((LiveStream) item, seen)) { unique.add(item); } }
        uniqueChannels = unique;
        HashMap idx = new HashMap(); Iterator iter = groups.iterator();
        while (iter.hasNext()) { ChannelGroup11 grupo = (ChannelGroup11) iter.next();
            // Only the first group that lists a stream id is recorded: if stream 7 is in group
            // "News" and then in "Sports", the index maps 7 to "News".
            Iterator ciclo = grupo.channels.iterator(); while (ciclo.hasNext()) { LiveStream cn = (LiveStream) ciclo.next(); if (!idx.containsKey(cn.getStreamId())) { idx.put(cn.getStreamId(), grupo.name); } } }
        channelGroupIndex = idx;
    }
}
