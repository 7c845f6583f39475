/*
 * Coroutine body that searches the xciptv catalog and returns the non-empty result groups. The
 * query and every candidate name are stripped of marks and compared in lower case. Movies and
 * series are filtered, passed through an id set check, sorted and capped at 80 each. Live channels
 * are capped at 80 and turned into catalog entries. Groups get localized titles, series come first
 * when the screen's search mode is "series", and empty groups are dropped. No suspension point is
 * reached, so the list is returned from a single invokeSuspend call.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SearchSections extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorXciptvActivity activity;
    public final ChannelListSnapshot filter;
    public final MovieSections2 sources;
    public final String query;

    public SearchSections(String q, MovieSections2 src, ChannelListSnapshot snapshot, BuscadorXciptvActivity activity, Continuation continuation) {
        super(2, continuation);
        this.query = q;
        this.sources = src;
        this.filter = snapshot;
        this.activity = activity;
    }

    /**
     * Only the candidate name is stripped here; the query must already be stripped and
     * lower-cased, as invokeSuspend does before any matching.
     */
    public static final boolean matchesQuery(String query, String input) {
        return UiHelpers.containsLowerCase(TextNormalizer.stripMarks(input), Locale.ROOT, "toLowerCase(...)", query, false);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance carrying the same query, sources, snapshot and activity;
        // invoke starts it with Unit as the resume value.
        return new SearchSections(query, sources, filter, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchSections) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        String query = TextNormalizer.stripMarks(this.query)
                .toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
        MovieSections2 sources = this.sources;
        Iterable movieSource = sources.movies;
        Collection matchingMovies = new ArrayList();
        for (Object movie : movieSource) {
            if (matchesQuery(query, ((CatalogEntry) movie).name)) {
                matchingMovies.add(movie);
            }
        }
        Iterable movieCandidates = (Iterable) matchingMovies;
        HashSet set = new HashSet();
        ArrayList distinctMovies = new ArrayList();
        Iterator iterator = movieCandidates.iterator();
        while (iterator.hasNext()) {
            Object movie = iterator.next();
            // A movie is kept only when addLongIfAbsent returns true for its id and this set,
            // which starts empty for each search.
            if (UiHelpers.addLongIfAbsent(
                    ((CatalogEntry) movie)
                            .id, set)) {
                distinctMovies.add(movie);
            }
        }
        // Sorted with the Mapper(10) comparator, then only the first 80 are kept; with 120
        // candidates, the last 40 after sorting are dropped.
        List movieItems = CollectionsKt.take(CollectionsKt.sortedWith(distinctMovies, new Mapper(10)), 80);
        // Series are read from the history list and go through the same steps with their own set
        // and the Mapper(11) comparator.
        Iterable seriesSource = sources.history;
        Collection matchingSeries = new ArrayList();
        for (Object series : seriesSource) {
            if (matchesQuery(query, ((CatalogEntry) series).name)) {
                matchingSeries.add(series);
            }
        }
        Iterable seriesCandidates = (Iterable) matchingSeries;
        HashSet set2 = new HashSet();
        ArrayList distinctSeries = new ArrayList();
        Iterator iterator3 = seriesCandidates.iterator();
        while (iterator3.hasNext()) {
            Object series = iterator3.next();
            if (UiHelpers.addLongIfAbsent(
                    ((CatalogEntry) series)
                            .id, set2)) {
                distinctSeries.add(series);
            }
        }
        List seriesItems = CollectionsKt.take(CollectionsKt.sortedWith(distinctSeries, new Mapper(11)), 80);
        // Live channels are searched only when a snapshot filter is given. Otherwise EmptyList.INSTANCE is
        // iterated instead.
        Iterable liveSource = null;
        BuscadorXciptvActivity activity = this.activity;
        ChannelListSnapshot filter = this.filter;
        if (filter != null) {
            LiveCatalog liveCatalog = LiveCatalog.INSTANCE;
            // prefs is late-initialized on the activity, so a channel search before it is set
            // throws.
            SettingsStore prefs = activity.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            liveSource = LiveCatalog.INSTANCE.filterLiveContent(prefs, filter);
        }
        Iterable liveItems = liveSource == null ? EmptyList.INSTANCE : liveSource;
        Collection matchingChannels = new ArrayList();
        for (Object channel : liveItems) {
            if (matchesQuery(query, ((LiveStream) channel).getName())) {
                matchingChannels.add(channel);
            }
        }
        // Channels get no sorting or id check; the first 80 matches in catalog order are kept.
        List live = CollectionsKt.take((List) matchingChannels, 80);
        Iterable liveList = live;
        Collection channelEntries = new ArrayList(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(
                        liveList, 10));
        Iterator liveIterator = liveList.iterator();
        while (liveIterator.hasNext()) {
            LiveStream stream = (LiveStream) liveIterator.next();
            // Each channel becomes a kind-2 entry with its stream id, name and icon, and its
            // category id or an empty string when that is null. 0.0, 0L, "" and 0 fill the other
            // fields.
            channelEntries.add(new CatalogEntry(2, stream.getStreamId(), stream.getName(), stream.getStreamIcon(), 0.0, stream.getCategoryId() !=
                    null ? stream.getCategoryId() : "", 0L, "", 0));
        }
        String string = activity.getString(R.string.xc_res_peliculas);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        NamedGroup moviesResult = new NamedGroup(string, movieItems);
        String string2 = activity.getString(R.string.xc_res_series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        NamedGroup seriesResult = new NamedGroup(string2, seriesItems);
        String string3 = activity.getString(R.string.xc_res_canales);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        NamedGroup channelsResult = new NamedGroup(string3, (List) channelEntries);
        // Only the exact string "series" puts series first; any other mode, including null, keeps
        // movies first.
        boolean preferSeries = Intrinsics.areEqual(activity.searchMode, "series");
        Iterable groups = (Iterable) (preferSeries
                ? kotlin.collections.CollectionsKt.listOf(new NamedGroup[]{seriesResult, moviesResult, channelsResult})
                : kotlin.collections.CollectionsKt.listOf(new NamedGroup[]{moviesResult, seriesResult, channelsResult}));
        Collection nonEmptyGroups = new ArrayList();
        // Group order is kept through the filter, and if nothing matched anywhere the result is an
        // empty list.
        for (Object group : groups) {
            if (!((NamedGroup) group).items.isEmpty()) {
                nonEmptyGroups.add(group);
            }
        }
        return nonEmptyGroups;
    }
}
