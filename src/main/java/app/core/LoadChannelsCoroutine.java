/*
 * Background step that turns an account's cached categories, channels and entries into the data
 * for one live-TV screen: the section to show, its streams grouped by entry name, and a
 * deduplicated list of every visible stream. It builds the full layout once and keeps the sections
 * other than "adu" that have playable streams. It may append the "adu" section, then picks the
 * target section and derives both stream lists from that one filtered list. invoke runs the body
 * synchronously on a fresh copy bound to the given continuation, and the result comes back as a
 * ResultBundle.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.ryzen.TvRy;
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
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class LoadChannelsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvRy tv;
    public final RemoteConfig cfg;
    public final AccountSnapshot cachedStreams;
    public final Map map;
    public final String group;
    /**
     * Stream id used to pick a section when group matches none; zero or a negative value turns
     * that lookup off.
     */
    public final long pending;

    public LoadChannelsCoroutine(TvRy tvRy, RemoteConfig remoteConfig, AccountSnapshot cachedStreams, Map map, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.tv = tvRy;
        this.cfg = remoteConfig;
        this.cachedStreams = cachedStreams;
        this.map = map;
        this.group = str;
        this.pending = j;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadChannelsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies every captured field, so each run works on the same inputs with its own
        // continuation.
        return new LoadChannelsCoroutine(this.tv, this.cfg, this.cachedStreams, this.map, this.group, this.pending, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUiUtils.rethrowFailure(result);
        List list = ChannelLayout.gradients;
        TvRy tvRy = this.tv;
        SettingsStore settings = tvRy.getPrefs();
        AccountSnapshot cached = this.cachedStreams;
        List streams = cached.categories;
        Set favs = tvRy.favorites;
        // The full section list; every later step filters or searches this one result rather than
        // building it again.
        Iterable iterable = ChannelLayout.buildLayout(settings, this.cfg, streams, cached.channels, cached.entries, favs, this.map, null, false, false, false, 1920);
        // Non-adult sections that have at least one entry with streams
        ArrayList entries = new ArrayList();
        for (Object element : iterable) {
            ChannelGroup16 section = (ChannelGroup16) element;
            if (!Intrinsics.areEqual(section.key, "adu")) {
                List sectionEntries = section.entries;
                // A section with no entries can never hold a stream, so it is skipped before
                // iterating.
                if (sectionEntries instanceof Collection && sectionEntries.isEmpty()) {
                    continue;
                }
                Iterator it = sectionEntries.iterator();
                while (it.hasNext()) {
                    if (!((ChannelEntry4) it.next()).streams.isEmpty()) {
                        // A section is added once, at its first entry with streams, and then the
                        // inner loop stops.
                        entries.add(element);
                        break;
                    }
                }
            }
        }
        String str = this.group;
        // The "adu" section enters entries only here, only when it is the requested group, and
        // always as the last section. The result of buildAdultSection from the cached data is
        // preferred; when that returns null, the "adu" section from the layout is used, and if
        // neither exists nothing is added.
        if (Intrinsics.areEqual(str, "adu")) {
            List list2 = ChannelLayout.gradients;
            ChannelGroup16 seg = ChannelLayout.buildAdultSection(tvRy.getPrefs(), cached.categories, cached.channels, cached.entries);
            if (seg == null) {
                Object obj = null;
                Iterator it4 = iterable.iterator();
                while (it4.hasNext()) {
                    Object element = it4.next();
                    if (Intrinsics.areEqual(((ChannelGroup16) element).key, "adu")) {
                        obj = element;
                        break;
                    }
                }
                seg = (ChannelGroup16) obj;
            }
            if (seg != null) {
                entries = (ArrayList) CollectionsKt.plus((Collection) entries, seg);
            }
        }
        Object obj2 = null;
        Iterator it6 = entries.iterator();
        while (it6.hasNext()) {
            Object element = it6.next();
            // Exact key match; the first matching section in list order wins.
            if (Intrinsics.areEqual(((ChannelGroup16) element).key, str)) {
                obj2 = element;
                break;
            }
        }
        ChannelGroup16 matched = (ChannelGroup16) obj2;
        // When group matches nothing, the fallback order is: the section containing the pending
        // stream, else the first kept section, else null. For example, with group "xyz" unmatched,
        // pending 42 and stream 42 in the second section, that second section is chosen even
        // though a first one exists.
        if (matched == null) {
            long j = this.pending;
            ChannelGroup16 pendingSection = null;
            Iterable candidates;
            if (j > 0L) {
                candidates = entries;
            } else {
                candidates = null;
            }
            if (candidates != null) {
                // Section holding the stream that is waiting to be shown
                search:
                for (Object element : candidates) {
                    List sectionEntries = ((ChannelGroup16) element).entries;
                    if (sectionEntries instanceof Collection && sectionEntries.isEmpty()) {
                        continue;
                    }
                    for (Object entry : sectionEntries) {
                        List entryStreams = ((ChannelEntry4) entry).streams;
                        if (entryStreams instanceof Collection && entryStreams.isEmpty()) {
                            continue;
                        }
                        for (Object stream : entryStreams) {
                            if (((LiveStream) stream).getStreamId() == j) {
                                pendingSection = (ChannelGroup16) element;
                                // The labelled break leaves all three loops at the first hit, so
                                // the earliest section in list order wins when a stream id appears
                                // in several sections.
                                break search;
                            }
                        }
                    }
                }
            }
            matched = pendingSection;
            if (matched == null) {
                matched = (ChannelGroup16) CollectionsKt.firstOrNull(entries);
            }
        }
        // Flattens the streams of all kept sections in section and entry order, including the
        // appended "adu" section when there is one.
        ArrayList streams2 = new ArrayList();
        Iterator it10 = entries.iterator();
        while (it10.hasNext()) {
            List sectionEntries = ((ChannelGroup16) it10.next()).entries;
            ArrayList all = new ArrayList();
            for (ChannelEntry4 channelEntry4 : (Iterable<ChannelEntry4>) sectionEntries) {
                CollectionsKt.addAll(all, channelEntry4.streams);
            }
            CollectionsKt.addAll(streams2, all);
        }
        // Streams from LiveStreamRepository.filterStreams are appended after the section streams,
        // so on a duplicate id the copy from a section is the one kept.
        ArrayList all2 = (ArrayList) CollectionsKt.plus((Collection) streams2, (Iterable) LiveStreamRepository.INSTANCE.filterStreams(tvRy.getPrefs(), cached));
        HashSet seenIds = new HashSet();
        ArrayList uniqueStreams = new ArrayList();
        for (Object stream : all2) {
            // A stream is kept only when addLongIfAbsent returns true for its id against seenIds,
            // which preserves first-seen order.
            if (UiHelpers.addLongIfAbsent(((LiveStream) stream).getStreamId(), seenIds)) {
                uniqueStreams.add(stream);
            }
        }
        // Stays empty when no section was matched, or when the matched section yields neither
        // named groups nor starred entries.
        List cats = EmptyList.INSTANCE;
        if (matched != null) {
            LinkedHashMap mems = new LinkedHashMap();
            ArrayList favs2 = new ArrayList();
            for (ChannelEntry4 entry : (List<ChannelEntry4>) matched.entries) {
                if (!entry.streams.isEmpty()) {
                    String str2 = entry.name;
                    // Entries whose trimmed name starts with the star character are collected
                    // separately and never form named groups.
                    boolean starred = StringsKt.startsWith(StringsKt.trim((CharSequence) str2).toString(), "⭐", false);
                    List entryStreams = entry.streams;
                    if (starred) {
                        CollectionsKt.addAll(favs2, entryStreams);
                        continue;
                    }
                    String pretty = LiveStreamRepository.INSTANCE.normalizeName(MojibakeRepair.repair(str2));
                    // Names that normalize to empty text or start with the box-drawing character
                    // are dropped along with their streams.
                    if (pretty.length() == 0 || StringsKt.startsWith(pretty, "═", false)) {
                        continue;
                    }
                    // Groups merge case-insensitively: "News" and "NEWS" share the key "NEWS". The
                    // LinkedHashMap keeps the first-seen display name and the first-seen group
                    // order. Locale.ROOT keeps upper-casing independent of the device language.
                    String key = pretty.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(key, "toUpperCase(...)");
                    Object obj4 = mems.get(key);
                    if (obj4 == null) {
                        Pair2 pair = new Pair2(pretty, new ArrayList());
                        mems.put(key, pair);
                        obj4 = pair;
                    }
                    CollectionsKt.addAll((Collection) ((Pair2) obj4).second, entryStreams);
                }
            }
            Iterable values = mems.values();
            ArrayList groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (Pair2 pair : (Iterable<Pair2>) values) {
                String name = (String) pair.first;
                Iterable groupStreams = (Iterable) pair.second;
                HashSet seen = new HashSet();
                ArrayList unique = new ArrayList();
                for (Object stream : groupStreams) {
                    // Within each group, streams are deduplicated with addStreamId, keeping the
                    // first occurrence.
                    if (UiHelpers.addStreamId((LiveStream) stream, seen)) {
                        unique.add(stream);
                    }
                }
                groups.add(new CategoryGroup(name, unique));
            }
            // Starred streams appear only when there are no named groups, as one group titled with
            // the ry_favoritos string; when named groups exist, the starred streams are left out
            // of cats.
            if (groups.isEmpty()) {
                if (!favs2.isEmpty()) {
                    String string = tvRy.getString(R.string.ry_favoritos);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    HashSet seen = new HashSet();
                    ArrayList unique = new ArrayList();
                    for (Object stream : favs2) {
                        if (UiHelpers.addStreamId((LiveStream) stream, seen)) {
                            unique.add(stream);
                        }
                    }
                    cats = CollectionsKt.listOf(new CategoryGroup(string, unique));
                }
            } else {
                cats = groups;
            }
        }
        return new ResultBundle(matched, cats, uniqueStreams);
    }
}
