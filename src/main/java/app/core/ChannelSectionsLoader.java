package app.core;

import android.content.Context;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * An arity-2 suspend lambda whose captured inputs are final fields; each launch works on its own
 * copy made by create.
 */
public final class ChannelSectionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsStore prefs;
    public final RemoteConfig config;
    public final SyncResult params;
    /**
     * Stream ids handed to buildLayout unchanged.
     */
    public final Set hiddenIds;
    public final Context context;

    public ChannelSectionsLoader(SettingsStore settingsStore, RemoteConfig remoteConfig, SyncResult syncResult, Set set, Context context, Continuation continuation) {
        super(2, continuation);
        this.prefs = settingsStore;
        this.config = remoteConfig;
        this.params = syncResult;
        this.hiddenIds = set;
        this.context = context;
    }

    /**
     * Ignores the scope argument and copies the captured inputs into a fresh instance bound to the
     * given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Set set = this.hiddenIds;
        Context context = this.context;
        return new ChannelSectionsLoader(this.prefs, this.config, this.params, set, context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Entry point used by the coroutine machinery: it binds a new instance, then runs its body
        // with Unit as the resume value.
        return ((ChannelSectionsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List defaultList = ChannelLayoutKt.getDefaultCategories();
        SyncResult params = this.params;
        List categories = params.categories;
        Context context = this.context;
        // Per-channel view counts are read through the context and passed to buildLayout along
        // with the sync data.
        Map viewCounts = ChannelLayoutKt.loadViews(context);
        Iterable buildLayout = ChannelLayoutKt.buildLayout(this.prefs, this.config, categories, params.streams, params.pairs, this.hiddenIds, viewCounts, MapsKt.emptyMap(), true, true, false);
        LiveListBuilder liveListBuilder = LiveListBuilder.INSTANCE;
        // Sections with these keys are left out of the event pass: their rows are neither gathered
        // nor stripped.
        Set setOf = SetsKt.setOf(new String[]{"todo", "top", "adu", "radio", "eve"});
        // Keys after whose last occurrence the event section is inserted.
        Set setOf2 = SetsKt.setOf(new String[]{"todo", "lat", "usa"});
        // esPelea: the category name names a fight or pay-per-view event.
        Function1<String, Boolean> esPeleaRef = name -> LiveListBuilder.sportsRegex.containsMatchIn(name);
        CategoryChipFactory categoryChipFactory = new CategoryChipFactory(context, 0);
        ArrayList arrayList = new ArrayList();
        // This first sweep only reads, collecting accepted rows from every non-excluded section in
        // layout order.
        for (Object next : buildLayout) {
            if (!setOf.contains(((ChannelGroup16) next).key)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next : arrayList) {
            ChannelGroup16 channelSection = (ChannelGroup16) next;
            Iterable iterable = channelSection.entries;
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : iterable) {
                // Keeps rows accepted by acceptsCategory with the esPelea test; the same test,
                // negated, strips these rows from their sections below.
                if (LiveListBuilder.INSTANCE.acceptsCategory(esPeleaRef, (ChannelEntry4) obj2)) {
                    arrayList3.add(obj2);
                }
            }
            CollectionsKt.addAll(arrayList2, arrayList3);
        }
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object next2 : arrayList2) {
            // Rows are deduplicated by name, so when two sections hold an accepted row with the
            // same name only the first one reached is kept; the later ones are still removed from
            // their sections.
            if (hashSet2.add(((ChannelEntry4) next2).name)) {
                arrayList4.add(next2);
            }
        }
        // When no row is accepted, the layout stays exactly as buildLayout returned it.
        if (!arrayList4.isEmpty()) {
            // Fight rows are moved out of their sections into one section after the last shared one
            ArrayList arrayList5 = new ArrayList();
            for (Object next : arrayList4) {
                Iterable iterable2 = ((ChannelEntry4) next).streams;
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (Object stream : iterable2) {
                    arrayList6.add(Long.valueOf(((LiveStream) stream).getStreamId()));
                }
                CollectionsKt.addAll(arrayList5, arrayList6);
            }
            // Ids of every stream in the gathered rows, used only to prune the Más vistos row so
            // an event stream is not listed twice.
            HashSet hashSet3 = CollectionsKt.toHashSet(arrayList5);
            ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(buildLayout, 10));
            for (Object next3 : buildLayout) {
                ChannelGroup16 channelSection2 = (ChannelGroup16) next3;
                // Excluded sections are copied unchanged; every other section loses its accepted
                // rows and gets a new row list.
                if (!setOf.contains(channelSection2.key)) {
                    ArrayList arrayList8 = new ArrayList();
                    for (Object obj2 : channelSection2.entries) {
                        if (!LiveListBuilder.INSTANCE.acceptsCategory(esPeleaRef, (ChannelEntry4) obj2)) {
                            arrayList8.add(obj2);
                        }
                    }
                    ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList8, 10));
                    for (Object obj3 : arrayList8) {
                        ChannelEntry4 channelRow = (ChannelEntry4) obj3;
                        // Example: a Más vistos row holding ids 5, 7 and 9, where 7 belongs to a
                        // gathered row, is rebuilt with 5 and 9, keeping its name and label.
                        if (Intrinsics.areEqual(channelRow.name, "\ud83d\udd25  Más vistos")) {
                            ArrayList arrayList10 = new ArrayList();
                            Iterator it = channelRow.streams.iterator();
                            while (it.hasNext()) {
                                Object stream = it.next();
                                if (!hashSet3.contains(Long.valueOf(((LiveStream) stream).getStreamId()))) {
                                    arrayList10.add(stream);
                                }
                            }
                            channelRow = new ChannelEntry4(channelRow.name, channelRow.label, arrayList10);
                        }
                        arrayList9.add(channelRow);
                    }
                    // Sections are rebuilt rather than mutated, keeping key, title, emoji and both
                    // colors.
                    channelSection2 = new ChannelGroup16(channelSection2.key, channelSection2.title, channelSection2.emoji, channelSection2.colorStart, channelSection2.colorEnd, arrayList9);
                }
                arrayList7.add(channelSection2);
            }
            // Scans backward: after previous() returns an element, nextIndex() equals that
            // element's index. lastIndex is therefore the position of the last shared-key section,
            // or -1 when there is none.
            ListIterator listIterator = arrayList7.listIterator(arrayList7.size());
            int lastIndex;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    lastIndex = -1;
                    break;
                }
                if (setOf2.contains(((ChannelGroup16) listIterator.previous()).key)) {
                    lastIndex = listIterator.nextIndex();
                    break;
                }
            }
            int insertAt = lastIndex + 1;
            // The mode-0 factory turns the deduplicated rows into a single element spliced in at
            // insertAt.
            buildLayout = CollectionsKt.plus(CollectionsKt.plus((Collection) CollectionsKt.take(arrayList7, insertAt), (Object) categoryChipFactory.invoke(arrayList4)), CollectionsKt.drop(arrayList7, insertAt));
        }
        LiveListBuilder liveListBuilder2 = LiveListBuilder.INSTANCE;
        // The starred pass excludes a wider key set, also skipping dep and ppv sections.
        Set setOf3 = SetsKt.setOf(new String[]{"todo", "top", "adu", "radio", "dep", "eve", "ppv"});
        Set setOf4 = SetsKt.setOf(new String[]{"todo", "lat", "usa"});
        CategoryChipFactory categoryChipFactory2 = new CategoryChipFactory(context, 1);
        // Starred streams grouped by their category title, keyed by stream id
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList11 = new ArrayList();
        for (Object next4 : buildLayout) {
            if (!setOf3.contains(((ChannelGroup16) next4).key)) {
                arrayList11.add(next4);
            }
        }
        Iterator it10 = arrayList11.iterator();
        while (it10.hasNext()) {
            for (Object obj3 : ((ChannelGroup16) it10.next()).entries) {
                ChannelEntry4 channelRow2 = (ChannelEntry4) obj3;
                // Más vistos and Favoritos rows contribute no starred streams. Below, Favoritos
                // rows keep theirs, while Más vistos is still stripped.
                if (!Intrinsics.areEqual(channelRow2.name, "\ud83d\udd25  Más vistos")) {
                    String title = channelRow2.name;
                    if (!Intrinsics.areEqual(title, "⭐  Favoritos")) {
                        for (Object obj4 : channelRow2.streams) {
                            LiveStream liveStream = (LiveStream) obj4;
                            LiveListBuilder liveListBuilder3 = LiveListBuilder.INSTANCE;
                            if (LiveListBuilder.INSTANCE.isStarred(liveStream)) {
                                // Groups are keyed by the row title after stripStar, so rows whose
                                // titles match once the star is removed share one group.
                                String stripStar = LiveListBuilder.INSTANCE.stripStar(title);
                                // A group map is created on the first use of a title. putIfAbsent
                                // keeps only the first occurrence of an id within a group, while
                                // the same stream starred under different titles lands in each of
                                // those groups. Both maps keep first-seen order.
                                Object group = linkedHashMap.get(stripStar);
                                if (group == null) {
                                    group = new LinkedHashMap();
                                    linkedHashMap.put(stripStar, group);
                                }
                                ((LinkedHashMap) group).putIfAbsent(Long.valueOf(liveStream.getStreamId()), liveStream);
                            }
                        }
                    }
                }
            }
        }
        // Runs only when at least one starred stream was found.
        if (!linkedHashMap.isEmpty()) {
            Collection values = linkedHashMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            // Union of starred ids across all groups; any stream with one of these ids is removed
            // from ordinary rows.
            HashSet hashSet4 = new HashSet();
            for (Object group : values) {
                Set keySet = ((LinkedHashMap) group).keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
                CollectionsKt.addAll(hashSet4, keySet);
            }
            ArrayList arrayList12 = new ArrayList(CollectionsKt.collectionSizeOrDefault(buildLayout, 10));
            for (Object next5 : buildLayout) {
                ChannelGroup16 channelSection3 = (ChannelGroup16) next5;
                if (!setOf3.contains(channelSection3.key)) {
                    ArrayList arrayList13 = new ArrayList();
                    for (Object obj5 : channelSection3.entries) {
                        ChannelEntry4 channelRow3 = (ChannelEntry4) obj5;
                        // Favoritos rows pass through untouched. Other rows lose their starred
                        // streams and are dropped when that leaves them empty, except Más vistos,
                        // which is kept even when empty. Example: a row whose streams 1 and 2 are
                        // both starred disappears.
                        if (!Intrinsics.areEqual(channelRow3.name, "⭐  Favoritos")) {
                            ArrayList arrayList14 = new ArrayList();
                            Iterator it13 = channelRow3.streams.iterator();
                            while (it13.hasNext()) {
                                Object stream = it13.next();
                                if (!hashSet4.contains(Long.valueOf(((LiveStream) stream).getStreamId()))) {
                                    arrayList14.add(stream);
                                }
                            }
                            String subtitle = channelRow3.label;
                            String title = channelRow3.name;
                            channelRow3 = new ChannelEntry4(title, subtitle, arrayList14);
                            if (arrayList14.isEmpty() && !title.equals("\ud83d\udd25  Más vistos")) {
                                channelRow3 = null;
                            }
                        }
                        if (channelRow3 != null) {
                            arrayList13.add(channelRow3);
                        }
                    }
                    channelSection3 = new ChannelGroup16(channelSection3.key, channelSection3.title, channelSection3.emoji, channelSection3.colorStart, channelSection3.colorEnd, arrayList13);
                }
                arrayList12.add(channelSection3);
            }
            // Same backward scan as the event pass, now over a layout that may already contain the
            // event section.
            ListIterator listIterator2 = arrayList12.listIterator(arrayList12.size());
            int lastIndex2;
            while (true) {
                if (!listIterator2.hasPrevious()) {
                    lastIndex2 = -1;
                    break;
                }
                if (setOf4.contains(((ChannelGroup16) listIterator2.previous()).key)) {
                    lastIndex2 = listIterator2.nextIndex();
                    break;
                }
            }
            int insertAt2 = lastIndex2 + 1;
            List head = CollectionsKt.take(arrayList12, insertAt2);
            // Builds one row per title group in first-seen order, each with a null label and its
            // streams in first-seen order.
            ArrayList arrayList15 = new ArrayList(linkedHashMap.size());
            for (Object obj6 : linkedHashMap.entrySet()) {
                Map.Entry entry = (Map.Entry) obj6;
                String key = (String) entry.getKey();
                Collection streams = ((LinkedHashMap) entry.getValue()).values();
                Intrinsics.checkNotNullExpressionValue(streams, "<get-values>(...)");
                List list = CollectionsKt.toList(streams);
                arrayList15.add(new ChannelEntry4(key, null, list));
            }
            buildLayout = CollectionsKt.plus(CollectionsKt.plus((Collection) head, (Object) categoryChipFactory2.invoke(arrayList15)), CollectionsKt.drop(arrayList12, insertAt2));
        }
        List defaultList2 = ChannelLayoutKt.getDefaultCategories();
        // The adult section is built straight from the sync data, not from the restructured
        // layout, and passed to LiveChannelData separately.
        ChannelGroup16 buildAdultSection = ChannelLayoutKt.buildAdultSection(this.prefs, params.categories, params.streams, params.pairs);
        // Keep only sections with at least one non-empty row or a favorites row
        ArrayList arrayList16 = new ArrayList();
        for (Object obj7 : buildLayout) {
            List rows = ((ChannelGroup16) obj7).entries;
            // A section with no rows at all is dropped.
            if (rows instanceof Collection && rows.isEmpty()) {
                continue;
            }
            for (Object obj8 : rows) {
                ChannelEntry4 channelRow4 = (ChannelEntry4) obj8;
                if (channelRow4.streams.isEmpty() && !Intrinsics.areEqual(channelRow4.name, "⭐  Favoritos")) {
                    continue;
                }
                // The break adds a section once, however many of its rows qualify.
                arrayList16.add(obj7);
                break;
            }
        }
        RemoteConfig remoteConfig = this.config;
        // LiveChannelData builds its stream index and lookups lazily from these groups.
        return new LiveChannelData(remoteConfig, params, arrayList16, buildAdultSection);
    }
}
