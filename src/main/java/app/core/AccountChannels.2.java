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

/**
 * Snapshot of one account's channels. The derived lookups are built once here and never updated.
 */
public final class AccountChannels {
    public final String account; public final long timestamp; public final boolean showAll;
    public final List<ChannelGroup11> groups; public final List channels;
    public final ArrayList<LiveStream> uniqueChannels; public final HashMap channelGroupIndex;
    public final List extraGroups; public final List providerCategories;
    public AccountChannels(String cuenta, long timestamp, boolean mostrarTodos, ArrayList grupos, List provCats, List canales, List extra) {
        Intrinsics.checkNotNullParameter(cuenta, "cuenta"); Intrinsics.checkNotNullParameter(provCats, "provCats"); Intrinsics.checkNotNullParameter(canales, "canales");
        this.account = cuenta; this.timestamp = timestamp; this.showAll = mostrarTodos; this.groups = grupos; this.providerCategories = provCats; this.channels = canales; this.extraGroups = extra;
        ArrayList allChannels = new ArrayList();
        Iterator<ChannelGroup11> groupIterator = grupos.iterator();
        while (groupIterator.hasNext()) { CollectionsKt.addAll(allChannels, groupIterator.next().channels); }
        // uniqueChannels keeps only the first occurrence of each stream id, in group order across
        // all groups.
        Set seen = new HashSet(); ArrayList unique = new ArrayList();
        for (Object item : allChannels) { if (UiHelpers.addStreamId((LiveStream) item, seen)) { unique.add(item); } }
        uniqueChannels = unique;
        // Maps each stream id to the first group that lists it. Later groups never overwrite an
        // entry, so a channel in several groups reports the earliest one.
        HashMap idx = new HashMap(); Iterator iter = groups.iterator();
        while (iter.hasNext()) { ChannelGroup11 grupo = (ChannelGroup11) iter.next();
            Iterator ciclo = grupo.channels.iterator(); while (ciclo.hasNext()) { LiveStream cn = (LiveStream) ciclo.next(); if (!idx.containsKey(cn.getStreamId())) { idx.put(cn.getStreamId(), grupo.name); } } }
        channelGroupIndex = idx;
    }
}
