/*
 * Coroutine body that lays out every channel tab from the activity's settings, the remote config,
 * the channel data, favorites and the captured map, then picks one tab and prepares what a screen
 * needs from it. When the requested id is "adu", the adult tab is rebuilt first as one
 * deduplicated group. The tab is chosen by id, else the tab holding the stream id in score, else
 * the first tab. The result holds that tab, its groups merged by cleaned name, and every stream
 * deduplicated by id; no step suspends, so one invokeSuspend call does all the work.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.elite2.TvE2;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelGroupsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvE2 activity;
    /**
     * Id of the tab to select; the value "adu" also triggers the adult-tab rebuild.
     */
    public final String config;
    public final ChannelListData extras;
    public final RemoteConfig loaded;
    public final Map recent;
    /**
     * Read as a stream id: when it is positive and no tab matches config, the tab containing this
     * stream is chosen.
     */
    public final long score;

    public ChannelGroupsLoader(TvE2 tvE2, RemoteConfig remoteConfig, ChannelListData channelListData, Map map, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.activity = tvE2;
        this.loaded = remoteConfig;
        this.extras = channelListData;
        this.recent = map;
        this.config = str;
        this.score = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy made by create, so one instance can be launched many times
        // without sharing state.
        return ((ChannelGroupsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TvE2 tvE2 = this.activity;
        RemoteConfig remoteConfig = this.loaded;
        ChannelListData channelListData = this.extras;
        Map map = this.recent;
        return new ChannelGroupsLoader(tvE2, remoteConfig, channelListData, map, this.config, this.score, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        TvE2 tvE2 = this.activity;
        SettingsStore prefs = tvE2.getPrefs();
        Set favorites = tvE2.favoriteIds;
        Map recent = this.recent;
        RemoteConfig remoteConfig = this.loaded;
        ChannelListData channelListData = this.extras;
        // Wrapped in a new ArrayList so the rebuilt adult tab can be inserted at index 0 below.
        ArrayList tabs = new ArrayList(ChannelLayout.buildLayout(prefs, remoteConfig, channelListData.providerCategories, channelListData.channels, channelListData.extras, favorites, recent, null, false, false, false, 1920));
        String tabId = this.config;

        // The adult tab is rebuilt as a single deduplicated group
        if (Intrinsics.areEqual(tabId, "adu")) {
            // Preferred source of the adult tab; when it returns null, another full layout is
            // built with the same inputs and searched for the tab keyed "adu".
            ChannelGroup16 adultTab = ChannelLayout.buildAdultTab(tvE2.getPrefs(), channelListData.providerCategories, channelListData.channels, channelListData.extras);
            if (adultTab == null) {
                SettingsStore settingsStore = tvE2.getPrefs();
                Set favoriteSet = tvE2.favoriteIds;
                for (Object candidate : ChannelLayout.buildLayout(settingsStore, this.loaded, channelListData.providerCategories, channelListData.channels, channelListData.extras, favoriteSet, this.recent, null, false, false, false, 1920)) {
                    if (Intrinsics.areEqual(((ChannelGroup16) candidate).key, "adu")) {
                        adultTab = (ChannelGroup16) candidate;
                        break;
                    }
                }
            }
            if (adultTab != null) {
                String title = tvE2.getString(R.string.e2_adultos);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                ArrayList groups = new ArrayList();
                for (Object group : adultTab.entries) {
                    // Only the group whose name equals this fixed label is dropped; every other
                    // group's streams are pooled in order.
                    if (!Intrinsics.areEqual(((ChannelEntry4) group).name, "\ud83d\udd25  M\u00e1s vistos")) {
                        groups.add(group);
                    }
                }
                ArrayList streams = new ArrayList();
                for (Object group : groups) {
                    CollectionsKt.addAll(streams, ((ChannelEntry4) group).streams);
                }
                HashSet seen = new HashSet();
                ArrayList distinctStreams = new ArrayList();
                for (Object stream : streams) {
                    // A stream is kept only when UiHelpers.addStreamId returns true for it against
                    // the shared seen set, so pooled order is preserved.
                    if (UiHelpers.addStreamId((LiveStream) stream, seen)) {
                        distinctStreams.add(stream);
                    }
                }
                // The whole tab collapses into one group under the localized adult title, with
                // null as its second field.
                List adultGroups = CollectionsKt.listOf(new ChannelEntry4(title, null, distinctStreams));
                // The rebuilt tab is placed first, so it wins in the lookup below over any tab
                // already in tabs with this id.
                tabs.add(0, new ChannelGroup16(adultTab.key, adultTab.title, adultTab.emoji, adultTab.colorStart, adultTab.colorEnd, adultGroups));
            }
        }

        ChannelGroup16 selected = null;
        for (Object tab : tabs) {
            if (Intrinsics.areEqual(((ChannelGroup16) tab).key, tabId)) {
                selected = (ChannelGroup16) tab;
                break;
            }
        }
        if (selected == null) {
            // Fall back to the tab holding the given stream, else the first tab
            long streamId = this.score;
            ChannelGroup16 byStream = null;
            // Only positive ids are searched; zero or a negative value skips to the first tab.
            if (streamId > 0L) {
                // The labeled break leaves all three loops at the first tab holding a stream with
                // that id.
                search:
                for (Object tab : tabs) {
                    for (Object group : ((ChannelGroup16) tab).entries) {
                        for (Object stream : ((ChannelEntry4) group).streams) {
                            if (((LiveStream) stream).getStreamId() == streamId) {
                                byStream = (ChannelGroup16) tab;
                                break search;
                            }
                        }
                    }
                }
            }
            if (byStream == null) {
                // firstOrNull gives null for an empty tabs list; the result then carries a null
                // tab and empty categories.
                selected = (ChannelGroup16) CollectionsKt.firstOrNull(tabs);
            } else {
                selected = byStream;
            }
        }

        // Flattens every group of every tab, in tab order, into one list; duplicates are removed
        // below.
        ArrayList allStreams = new ArrayList();
        for (Object tab : tabs) {
            ArrayList tabStreams = new ArrayList();
            for (Object group : ((ChannelGroup16) tab).entries) {
                CollectionsKt.addAll(tabStreams, ((ChannelEntry4) group).streams);
            }
            CollectionsKt.addAll(allStreams, tabStreams);
        }
        // Catalog streams are appended after the tab streams, so when both hold the same id the
        // tab's copy comes first and is the one kept.
        ArrayList combined = (ArrayList) CollectionsKt.plus(allStreams, ChannelCatalog.INSTANCE.filtradoCanales(tvE2.getPrefs(), channelListData));
        HashSet seenIds = new HashSet();
        ArrayList uniqueStreams = new ArrayList();
        for (Object stream : combined) {
            // HashSet.add is false for an id already seen, so each id keeps only its first
            // position; ids 5, 7, 5 yield 5, 7.
            if (seenIds.add(Long.valueOf(((LiveStream) stream).getStreamId()))) {
                uniqueStreams.add(stream);
            }
        }

        List categories = CollectionsKt.emptyList();
        if (selected != null) {
            // Groups are merged by cleaned name; starred groups are collected apart
            LinkedHashMap byName = new LinkedHashMap();
            ArrayList starred = new ArrayList();
            for (Object item : selected.entries) {
                ChannelEntry4 group = (ChannelEntry4) item;
                // Groups with no streams are skipped before any other check, starred ones
                // included.
                if (!group.streams.isEmpty()) {
                    String groupTitle = group.name;
                    // A group counts as starred when its trimmed title starts with this character;
                    // its streams go to the starred pool and never join a named category.
                    boolean isStarred = StringsKt.startsWith(StringsKt.trim((CharSequence) groupTitle).toString(), "\u2b50", false);
                    List groupStreams = group.streams;
                    if (isStarred) {
                        CollectionsKt.addAll(starred, groupStreams);
                        continue;
                    }
                    // The title is repaired and normalized first; an empty result, or one starting
                    // with the fixed character below, drops the group.
                    String cleaned = ChannelCatalog.INSTANCE.normalizeName(MojibakeRepair.repair(groupTitle));
                    if (cleaned.length() == 0 || StringsKt.startsWith(cleaned, "\u2550", false)) {
                        continue;
                    }
                    // Upper-casing with Locale.ROOT makes the merge case-insensitive and
                    // independent of device language: "Sports" then "SPORTS" share one entry
                    // titled "Sports", the first cleaned name seen.
                    String key = cleaned.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(key, "toUpperCase(...)");
                    Object entry = byName.get(key);
                    if (entry == null) {
                        ValuePair pair = new ValuePair(cleaned, new ArrayList());
                        byName.put(key, pair);
                        entry = pair;
                    }
                    // Streams are appended to that name's list unfiltered; duplicates are removed
                    // once all groups are in.
                    CollectionsKt.addAll((Collection) ((ValuePair) entry).second, groupStreams);
                }
            }
            Collection values = byName.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            ArrayList merged = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (Object value : values) {
                ValuePair pair = (ValuePair) value;
                String name = (String) pair.first;
                // Each category is deduplicated on its own, so one stream may still appear in two
                // categories.
                HashSet seen = new HashSet();
                ArrayList distinctStreams = new ArrayList();
                for (Object stream : (Iterable) pair.second) {
                    if (UiHelpers.addStreamId((LiveStream) stream, seen)) {
                        distinctStreams.add(stream);
                    }
                }
                merged.add(new E2Category(name, distinctStreams));
            }
            // Starred streams are used only when no named category survived; otherwise they are
            // dropped from the result.
            if (merged.isEmpty()) {
                if (!starred.isEmpty()) {
                    // They then form one category under the localized favorites title,
                    // deduplicated the same way.
                    String favoritesTitle = tvE2.getString(R.string.el_favoritos);
                    Intrinsics.checkNotNullExpressionValue(favoritesTitle, "getString(...)");
                    HashSet seen = new HashSet();
                    ArrayList distinctStreams = new ArrayList();
                    for (Object stream : starred) {
                        if (UiHelpers.addStreamId((LiveStream) stream, seen)) {
                            distinctStreams.add(stream);
                        }
                    }
                    categories = CollectionsKt.listOf(new E2Category(favoritesTitle, distinctStreams));
                }
            } else {
                categories = merged;
            }
        }
        return new E2LoadResult(selected, categories, uniqueStreams);
    }
}
