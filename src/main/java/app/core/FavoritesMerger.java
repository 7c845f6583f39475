/*
 * Coroutine body that builds five home-screen rows and returns them as a Quintuple: ranked recent
 * streams, unfinished events, movies, series and continue-watching entries. The first two rows are
 * empty when the hot-picks source is null. Movies and series are filtered for artwork and, when
 * filterAdult is set, for adult keywords, then deduplicated by name. The filtered lists are also
 * indexed by id before deduplication, so followed items and saved positions can be matched to
 * entries.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class FavoritesMerger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeScreen2 cache;
    public final boolean filterAdult;
    public final List series;
    public final HotPicksResult source;
    public final List streams;

    public FavoritesMerger(HotPicksResult hotPicksResult, List list, List list2, HomeScreen2 homeScreen2, boolean z, Continuation continuation) {
        super(2, continuation);
        this.source = hotPicksResult;
        this.streams = list;
        this.series = list2;
        this.cache = homeScreen2;
        this.filterAdult = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FavoritesMerger(this.source, this.streams, this.series, this.cache, this.filterAdult, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoritesMerger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        AppUiUtils.rethrowFailure(obj);
        HomeScreen2 homeScreen2 = this.cache;
        HotPicksResult hotPicksResult = this.source;
        ArrayList rankedStreams = null;
        if (hotPicksResult != null) {
            // Ranked from the source's recent list, with 12 passed as the count.
            rankedStreams = AppHelpers.buildRankedStreams(homeScreen2.prefsHelper, hotPicksResult.recent, 12);
        }
        Iterable empty = EmptyList.INSTANCE;
        Iterable items = rankedStreams;
        if (rankedStreams == null) {
            items = empty;
        }
        Iterable events = null;
        if (hotPicksResult != null) {
            ScheduleParser scheduleParser = ScheduleParser.INSTANCE;
            // Events from the source's groups, ordered by start time.
            events = scheduleParser.sortByStartTime(scheduleParser.buildEvents(hotPicksResult.groups));
        }
        if (events == null) {
            events = empty;
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : events) {
            if (!LiveMatch.isFinished((LiveMatch) obj2)) {
                arrayList.add(obj2);
            }
        }
        // Keeps at most 14 events that are not finished.
        List listTake = CollectionsKt.take(arrayList, 14);
        ArrayList arrayList2 = new ArrayList();
        for (Object obj3 : this.streams) {
            VodStream vodStream = (VodStream) obj3;
            String poster = vodStream.getPoster();
            // A movie is kept only if it has a non-blank poster and, when filterAdult is set, no
            // adult keyword in its name; the series loop below applies the same rule to the cover.
            if (poster != null && !StringsKt.isBlank(poster) && !(this.filterAdult && AdultContentFilter.containsAdultKeyword(vodStream.getName()))) {
                arrayList2.add(obj3);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it = this.series.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Series series = (Series) next;
            String cover = series.getCover();
            if (cover != null && !StringsKt.isBlank(cover) && !(this.filterAdult && AdultContentFilter.containsAdultKeyword(series.getName()))) {
                arrayList3.add(next);
            }
        }
        // keep the first stream of each name, ignoring case and surrounding blanks
        Iterable sortedStreams = CollectionsKt.sortedWith(arrayList2, new SortComparator2(24));
        HashSet seenStreamNames = new HashSet();
        ArrayList uniqueStreams = new ArrayList();
        for (Object item : sortedStreams) {
            // Example: "  Matrix " and "matrix" both give the key "matrix", so only the one that
            // sorts first is kept.
            String key = StringsKt.trim(((VodStream) item).getName()).toString().toLowerCase(Locale.ROOT);
            if (seenStreamNames.add(key)) {
                uniqueStreams.add(item);
            }
        }
        // Keeps up to 20 movies.
        List listTake2 = CollectionsKt.take(uniqueStreams, 20);
        // keep the first series of each name, ignoring case and surrounding blanks
        Iterable sortedSeries = CollectionsKt.sortedWith(arrayList3, new SortComparator2(25));
        HashSet seenSeriesNames = new HashSet();
        ArrayList uniqueSeries = new ArrayList();
        for (Object item : sortedSeries) {
            String key = StringsKt.trim(((Series) item).getName()).toString().toLowerCase(Locale.ROOT);
            if (seenSeriesNames.add(key)) {
                uniqueSeries.add(item);
            }
        }
        List listTake3 = CollectionsKt.take(uniqueSeries, 20);
        homeScreen2.getClass();
        // The lookup maps are built from the filtered lists, not the deduplicated ones, so a
        // followed item whose name repeats an earlier one is still found by id. A repeated id
        // keeps the last entry, and the capacity never drops below 16.
        int streamCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        if (streamCapacity < 16) {
            streamCapacity = 16;
        }
        LinkedHashMap streamsById = new LinkedHashMap(streamCapacity);
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            streamsById.put(((VodStream) next2).getVodId(), next2);
        }
        int seriesCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        if (seriesCapacity < 16) {
            seriesCapacity = 16;
        }
        LinkedHashMap seriesById = new LinkedHashMap(seriesCapacity);
        Iterator it3 = arrayList3.iterator();
        while (it3.hasNext()) {
            Object next3 = it3.next();
            seriesById.put(((Series) next3).getSeriesId(), next3);
        }
        SettingsStore settingsStore = homeScreen2.tvHelper;
        Set positionIds = CollectionsKt.toSet(settingsStore.getMoviePositionIds());
        ArrayList arrayList4 = new ArrayList();
        // Each followed entry is a prefix letter plus a numeric id. "s123" looks up series 123,
        // while any other prefix, such as "m45", looks up movie 45 only if that movie has a saved
        // position. Entries whose tail is not a number, or whose item is not in the maps, are
        // skipped.
        for (String str : (ArrayList<String>) settingsStore.getFollowing()) {
            Long id = StringsKt.toLongOrNull(StringsKt.drop(str, 1));
            if (id != null) {
                long idValue = id.longValue();
                if (StringsKt.startsWith(str, "s", false)) {
                    Series series2 = (Series) seriesById.get(id);
                    if (series2 != null) {
                        arrayList4.add(new VodSeriesEntry(null, series2, settingsStore.getSeriesProgress(idValue)));
                    }
                } else if (positionIds.contains(id)) {
                    VodStream vodStream2 = (VodStream) streamsById.get(id);
                    if (vodStream2 != null) {
                        arrayList4.add(new VodSeriesEntry(vodStream2, null, settingsStore.getMovieProgressFraction(idValue)));
                    }
                }
            }
        }
        // Adds movies with saved positions that are not followed; the labelled continue skips any
        // id already present, so no movie appears twice and followed entries come first, in
        // following order.
        positions:
        for (Number number : (ArrayList<Number>) settingsStore.getMoviePositionIds()) {
            long positionId = number.longValue();
            if (!arrayList4.isEmpty()) {
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    VodStream vodStream3 = ((VodSeriesEntry) it4.next()).vod;
                    if (vodStream3 != null && vodStream3.getVodId() == positionId) {
                        continue positions;
                    }
                }
            }
            VodStream vodStream4 = (VodStream) streamsById.get(Long.valueOf(positionId));
            if (vodStream4 != null) {
                arrayList4.add(new VodSeriesEntry(vodStream4, null, settingsStore.getMovieProgressFraction(positionId)));
            }
        }
        // The row is capped at 20 after both passes, so unfollowed movies are the ones cut when
        // many items are followed.
        List listTake4 = CollectionsKt.take(arrayList4, 20);
        return new Quintuple(items, listTake, listTake2, listTake3, listTake4);
    }
}
