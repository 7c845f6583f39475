/*
 * Runs as a coroutine body that turns the loaded channel data into a CategoryGroup2 for one
 * selected group. It lays out groups with ChannelLayout.buildLayout, keeps the usable non-adult
 * ones, may append the adult section, and picks the selected group by key, then by stream id, then
 * as the first group. From all kept groups plus ChannelCatalog.filtradoCanales it builds a flat
 * stream list filtered by stream id. From the selected group it builds named sections by merging
 * entries with the same normalized name. invokeSuspend has no suspension point, so the whole
 * computation finishes in one call.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.elite.TvEl;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class ChannelGroupBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvEl activity;
    public final RemoteConfig config;
    public final ChannelListData data;
    public final Map nameMap;
    public final String selectedId;
    public final long streamId;

    /**
     * Holds every input the body reads; create rebuilds an instance from these fields with a new
     * continuation, so each one must be passed through there.
     */
    public ChannelGroupBuilder(TvEl tvEl, RemoteConfig remoteConfig, ChannelListData channelListData, Map map, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.activity = tvEl;
        this.config = remoteConfig;
        this.data = channelListData;
        this.nameMap = map;
        this.selectedId = str;
        this.streamId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.selectedId;
        long j = this.streamId;
        return new ChannelGroupBuilder(this.activity, this.config, this.data, this.nameMap, str, j, continuation);
    }

    /**
     * The scope argument is only cast and never read; a fresh instance from create runs the body
     * with Unit as its result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelGroupBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = ChannelLayout.PRESET_GROUPS;
        TvEl tvEl = this.activity;
        SettingsStore settings = tvEl.getPrefs();
        ChannelListData channelListData = this.data;
        List categories = channelListData.providerCategories;
        Set hiddenIds = tvEl.getFavoriteIds();
        Iterable buildLayout = ChannelLayout.buildLayout(settings, this.config, categories, channelListData.channels, channelListData.extras, hiddenIds, this.nameMap, null, false, false, false, 1920);
        // keeps the non-adult groups that have at least one stream
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : buildLayout) {
            if (!Intrinsics.areEqual(((ChannelGroup16) obj2).key, "adu")) {
                List list2 = ((ChannelGroup16) obj2).entries;
                // A group whose entries list is empty is dropped, as is one whose entries all have
                // empty stream lists; the break keeps a group from being added twice.
                if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        if (!((ChannelEntry4) it.next()).streams.isEmpty()) {
                            arrayList.add(obj2);
                            break;
                        }
                    }
                }
            }
        }
        String str = this.selectedId;
        // The adult group is added only when it is the requested one. A section from
        // buildAdultSection is preferred, with the "adu" group from the layout as fallback, and if
        // neither exists nothing is appended.
        if (Intrinsics.areEqual(str, "adu")) {
            List list3 = ChannelLayout.PRESET_GROUPS;
            ChannelGroup16 buildAdultSection = ChannelLayout.buildAdultSection(tvEl.getPrefs(), channelListData.providerCategories, channelListData.channels, channelListData.extras);
            if (buildAdultSection == null) {
                Iterator it2 = buildLayout.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (Intrinsics.areEqual(((ChannelGroup16) next).key, "adu")) {
                        buildAdultSection = (ChannelGroup16) next;
                        break;
                    }
                }
            }
            if (buildAdultSection != null) {
                arrayList = (ArrayList) CollectionsKt.plus(arrayList, buildAdultSection);
            }
        }
        // Looks up the requested group by exact key among the kept groups; obj is reused as the
        // result and ends as null when nothing matches.
        Iterator it3 = arrayList.iterator();
        while (true) {
            if (!it3.hasNext()) {
                obj = null;
                break;
            }
            Object next2 = it3.next();
            if (Intrinsics.areEqual(((ChannelGroup16) next2).key, str)) {
                obj = next2;
                break;
            }
        }
        ChannelGroup16 channelGroup16 = (ChannelGroup16) obj;
        if (channelGroup16 == null) {
            // falls back to the group holding the requested stream, then to the first group
            long j2 = this.streamId;
            Object match = null;
            // A stream id of zero or below skips the search; the labelled break stops at the first
            // group, in list order, that holds a stream with that id.
            if (j2 > 0L) {
                search:
                for (Object next3 : arrayList) {
                    for (Object entry : (List) ((ChannelGroup16) next3).entries) {
                        for (Object stream : (List) ((ChannelEntry4) entry).streams) {
                            if (((LiveStream) stream).getStreamId() == j2) {
                                match = next3;
                                break search;
                            }
                        }
                    }
                }
            }
            if (match == null) {
                // firstOrNull gives null when no group was kept, and the body then returns an
                // empty section list.
                channelGroup16 = (ChannelGroup16) CollectionsKt.firstOrNull(arrayList);
            } else {
                channelGroup16 = (ChannelGroup16) match;
            }
        }
        // Flattens the streams of every kept group, not only the selected one, and then appends
        // the catalog's filtered channels after them.
        ArrayList arrayList2 = new ArrayList();
        Iterator it7 = arrayList.iterator();
        while (it7.hasNext()) {
            Iterable<ChannelEntry4> iterable = ((ChannelGroup16) it7.next()).entries;
            ArrayList arrayList3 = new ArrayList();
            for (ChannelEntry4 channelEntry4 : iterable) {
                CollectionsKt.addAll(arrayList3, channelEntry4.streams);
            }
            CollectionsKt.addAll(arrayList2, arrayList3);
        }
        ChannelCatalog channelCatalog = ChannelCatalog.INSTANCE;
        ArrayList allStreams = (ArrayList) CollectionsKt.plus(arrayList2, ChannelCatalog.INSTANCE.filtradoCanales(tvEl.getPrefs(), this.data));
        // hashSet is shared across the whole loop, and a stream is kept only when
        // UiHelpers.addLongIfAbsent returns true for its id; kept streams stay in flattened order.
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object next4 : allStreams) {
            if (UiHelpers.addLongIfAbsent(((LiveStream) next4).getStreamId(), hashSet)) {
                arrayList4.add(next4);
            }
        }
        // Stays empty when no group was selected, or when the selected group yields neither named
        // nor starred sections.
        List emptyList2 = EmptyList.INSTANCE;
        if (channelGroup16 != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            ArrayList arrayList5 = new ArrayList();
            for (ChannelEntry4 channelEntry42 : (List<ChannelEntry4>) channelGroup16.entries) {
                // Entries with no streams add nothing, neither a section nor favourites.
                if (!channelEntry42.streams.isEmpty()) {
                    String str2 = channelEntry42.name;
                    // sections marked with a star are gathered as favourites
                    if (StringsKt.startsWith(StringsKt.trim(str2).toString(), "⭐", false)) {
                        CollectionsKt.addAll(arrayList5, channelEntry42.streams);
                        continue;
                    }
                    ChannelCatalog catalog = ChannelCatalog.INSTANCE;
                    // The name is repaired with fixMojibake and then normalized; empty results and
                    // names starting with "═" are skipped.
                    String normalizedName = ChannelCatalog.INSTANCE.normalizeName(ViewHelpers.fixMojibake(str2));
                    if (normalizedName.length() > 0 && !StringsKt.startsWith(normalizedName, "═", false)) {
                        // Sections are keyed by the name upper-cased under Locale.ROOT, so entries
                        // normalized to "Noticias" and "NOTICIAS" share the key "NOTICIAS", merge
                        // their streams and keep the first spelling seen, "Noticias", as the
                        // title.
                        String upperCase = normalizedName.toUpperCase(Locale.ROOT);
                        Object obj3 = linkedHashMap.get(upperCase);
                        if (obj3 == null) {
                            obj3 = new Pair2(normalizedName, new ArrayList());
                            linkedHashMap.put(upperCase, obj3);
                        }
                        CollectionsKt.addAll((Collection) ((Pair2) obj3).second, channelEntry42.streams);
                    }
                }
            }
            Collection values = linkedHashMap.values();
            Iterable<Pair2> iterable2 = values;
            // LinkedHashMap keeps insertion order, so sections appear in the order of their first
            // entry; within each section, streams are filtered through addStreamId with a fresh
            // set per section.
            ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (Pair2 pair2 : iterable2) {
                String str3 = (String) pair2.first;
                Iterable list4 = (Iterable) pair2.second;
                HashSet hashSet2 = new HashSet();
                ArrayList arrayList7 = new ArrayList();
                for (Object obj4 : list4) {
                    if (UiHelpers.addStreamId((LiveStream) obj4, hashSet2)) {
                        arrayList7.add(obj4);
                    }
                }
                arrayList6.add(new NamedList(str3, arrayList7));
            }
            // Starred entries are used only when no named section exists, and then they form a
            // single section titled with the el_favoritos string.
            if (!arrayList6.isEmpty()) {
                emptyList2 = arrayList6;
            } else if (!arrayList5.isEmpty()) {
                String favoritesTitle = tvEl.getString(R.string.el_favoritos);
                HashSet hashSet3 = new HashSet();
                ArrayList arrayList8 = new ArrayList();
                for (Object obj5 : arrayList5) {
                    if (UiHelpers.addStreamId((LiveStream) obj5, hashSet3)) {
                        arrayList8.add(obj5);
                    }
                }
                emptyList2 = CollectionsKt.listOf(new NamedList(favoritesTitle, arrayList8));
            }
        }
        // Returns the selected group, which may be null, its sections and the flat stream list
        // filtered by id.
        return new CategoryGroup2(channelGroup16, emptyList2, arrayList4);
    }
}
