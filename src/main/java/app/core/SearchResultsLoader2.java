/*
 * Runs a text search over movies, series and live streams and returns the non-empty result groups,
 * each a TitledItems with a localized heading. The query and every searched text are
 * accent-stripped with Diacritics.stripAccents and compared as substrings. Movies and series can
 * also match through their group: pairs in collection.featured or collection.recent whose second
 * value matches contribute their first value, and items in that group are kept. Live streams are
 * searched only when live data was given, after adult and hidden-category filtering read from the
 * screen's prefs. Each kind is deduplicated by id and capped at 80.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.BuscarEo;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class SearchResultsLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final MovieCollection source;
    public final SyncResult liveData;
    public final BuscarEo resources;

    public SearchResultsLoader2(String query, MovieCollection collection, SyncResult liveData, BuscarEo resources, Continuation completion) {
        super(2, completion);
        this.query = query;
        this.source = collection;
        this.liveData = liveData;
        this.resources = resources;
    }

    /**
     * Plain substring test with ignoreCase false, so only differences that stripAccents removes
     * are ignored, and the query must already be stripped.
     */
    public static final boolean containsNormalized(String normalizedQuery, String text) {
        return StringsKt.contains(Diacritics.stripAccents(text), normalizedQuery, false);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SyncResult liveData = this.liveData;
        BuscarEo resources = this.resources;
        return new SearchResultsLoader2(this.query, this.source, liveData, resources, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy made by create; the search then finishes inside invokeSuspend without
        // suspending.
        return ((SearchResultsLoader2) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        String normalizedQuery = Diacritics.stripAccents(this.query);
        MovieCollection collection = this.source;
        // Example: a featured pair whose second value contains the query adds its first value to
        // featuredTitleSet, and every movie whose group equals that value is then kept even if its
        // name does not match.
        Iterable featuredPairs = collection.featured;
        ArrayList featuredMatches = new ArrayList();
        for (Object item : featuredPairs) {
            if (containsNormalized(normalizedQuery, (String) ((Pair2) item).second)) {
                featuredMatches.add(item);
            }
        }
        ArrayList featuredTitles = new ArrayList(CollectionsKt.collectionSizeOrDefault(featuredMatches, 10));
        for (Pair2 pair : (ArrayList<Pair2>) featuredMatches) {
            featuredTitles.add((String) pair.first);
        }
        Set featuredTitleSet = CollectionsKt.toSet(featuredTitles);
        ArrayList recentMatches = new ArrayList();
        // Recent pairs fill recentTitleSet, which widens the series search the same way.
        for (Object item : collection.recent) {
            if (containsNormalized(normalizedQuery, (String) ((Pair2) item).second)) {
                recentMatches.add(item);
            }
        }
        ArrayList recentTitles = new ArrayList(CollectionsKt.collectionSizeOrDefault(recentMatches, 10));
        for (Pair2 pair : (ArrayList<Pair2>) recentMatches) {
            recentTitles.add((String) pair.first);
        }
        Set recentTitleSet = CollectionsKt.toSet(recentTitles);
        Iterable movieItems = collection.movies;
        ArrayList filteredMovies = new ArrayList();
        for (Object item : movieItems) {
            CatalogItem3 movie = (CatalogItem3) item;
            if (containsNormalized(normalizedQuery, movie.name) || featuredTitleSet.contains(movie.group)) {
                filteredMovies.add(item);
            }
        }
        // Keeps the first movie per id, in filter order, before sorting.
        HashSet movieIdSet = new HashSet();
        ArrayList uniqueMovies = new ArrayList();
        for (Object item : filteredMovies) {
            if (UiHelpers.addLongIfAbsent(((CatalogItem3) item).id, movieIdSet)) {
                uniqueMovies.add(item);
            }
        }
        // Sorted by the query-based SortComparator4 wrapped in TieBreakComparator, then capped at
        // 80.
        SortComparator4 featuredKey = new SortComparator4(normalizedQuery, 6);
        List movieResults = CollectionsKt.take(CollectionsKt.sortedWith(uniqueMovies, new TieBreakComparator(featuredKey, 4)), 80);
        // Series come from collection.popular and use the parallel comparators.
        Iterable popularItems = collection.popular;
        ArrayList filteredSeries = new ArrayList();
        for (Object item : popularItems) {
            CatalogItem3 seriesItem = (CatalogItem3) item;
            if (containsNormalized(normalizedQuery, seriesItem.name) || recentTitleSet.contains(seriesItem.group)) {
                filteredSeries.add(item);
            }
        }
        HashSet seriesIdSet = new HashSet();
        ArrayList uniqueSeries = new ArrayList();
        for (Object item : filteredSeries) {
            if (UiHelpers.addLongIfAbsent(((CatalogItem3) item).id, seriesIdSet)) {
                uniqueSeries.add(item);
            }
        }
        SortComparator4 seriesKey = new SortComparator4(normalizedQuery, 7);
        List seriesResults = CollectionsKt.take(CollectionsKt.sortedWith(uniqueSeries, new TieBreakComparator(seriesKey, 5)), 80);
        // Stays null when no live data was given and becomes an empty list below, so the channel
        // group is then dropped.
        Iterable liveStreamPairs = null;
        BuscarEo buscarEo = this.resources;
        SyncResult liveStreamSource = this.liveData;
        if (liveStreamSource != null) {
            LiveListBuilder liveListBuilder = LiveListBuilder.INSTANCE;
            SettingsStore settings = buscarEo.prefs;
            // prefs must be set on the screen before a search with live data, or this throws; the
            // throw null after it is never reached.
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            AdultContentFilter filter = AdultContentFilter.INSTANCE;
            boolean isAdultFilterEnabled = AdultContentFilter.INSTANCE.isAdultFilterEnabled(settings);
            Set hiddenCategories = settings.getHiddenCategories();
            ArrayList liveCategories = new ArrayList();
            // A category is dropped when the adult filter is on and its name contains an adult
            // keyword, or when setContainsUpper finds its key in the hidden set.
            for (Object item : liveStreamSource.categories) {
                LiveCategory liveCategory = (LiveCategory) item;
                if (isAdultFilterEnabled) {
                    AdultContentFilter filter2 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.INSTANCE.containsAdultKeyword(liveCategory.getCategoryName())) {
                        continue;
                    }
                }
                if (!UiHelpers.setContainsUpper(TextFormat.categoryKey(liveCategory), Locale.ROOT, "toUpperCase(...)", hiddenCategories)) {
                    liveCategories.add(item);
                }
            }
            ArrayList categoryIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(liveCategories, 10));
            for (LiveCategory liveCategory : (ArrayList<LiveCategory>) liveCategories) {
                categoryIds.add(liveCategory.getCategoryId());
            }
            Set categoryIdSet = CollectionsKt.toSet(categoryIds);
            ArrayList validStreams = new ArrayList();
            for (Object item : liveStreamSource.streams) {
                LiveStream liveStream = (LiveStream) item;
                // A null category id is replaced before the lookup, so the set is never queried
                // with null.
                String categoryId = liveStream.getCategoryId();
                if (categoryId == null) {
                    categoryId = "";
                }
                // A stream is kept only if its category survived, and it is then checked by name
                // against the adult filter as well.
                if (categoryIdSet.contains(categoryId)) {
                    if (isAdultFilterEnabled) {
                        AdultContentFilter filter3 = AdultContentFilter.INSTANCE;
                        if (AdultContentFilter.INSTANCE.containsAdultKeyword(liveStream.getName())) {
                            continue;
                        }
                    }
                    validStreams.add(item);
                }
            }
            ArrayList preFilteredPairs = new ArrayList();
            // Streams from liveData.pairs skip the category checks; only the adult filter applies,
            // to both the pair's first string and the stream's name.
            for (Object item : this.liveData.pairs) {
                kotlin.Pair pair = (kotlin.Pair) item;
                if (isAdultFilterEnabled) {
                    AdultContentFilter filter4 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.INSTANCE.containsAdultKeyword((String) pair.getFirst()) || AdultContentFilter.INSTANCE.containsAdultKeyword(((LiveStream) pair.getSecond()).getName())) {
                        continue;
                    }
                }
                preFilteredPairs.add(item);
            }
            ArrayList preFilteredStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(preFilteredPairs, 10));
            for (kotlin.Pair pair : (ArrayList<kotlin.Pair>) preFilteredPairs) {
                preFilteredStreams.add((LiveStream) pair.getSecond());
            }
            // Category-filtered streams come first, so when addStreamId rejects a repeat, the
            // earlier copy is the one kept.
            Iterable combinedStreams = CollectionsKt.plus(validStreams, preFilteredStreams);
            HashSet streamIdSet = new HashSet();
            ArrayList deduplicatedStreams = new ArrayList();
            for (Object item : combinedStreams) {
                if (UiHelpers.addStreamId((LiveStream) item, streamIdSet)) {
                    deduplicatedStreams.add(item);
                }
            }
            liveStreamPairs = deduplicatedStreams;
        }
        if (liveStreamPairs == null) {
            liveStreamPairs = EmptyList.INSTANCE;
        }
        ArrayList streamMatches = new ArrayList();
        // Name matching runs after filtering, so a hidden or adult-filtered stream never appears
        // in the results.
        for (Object item : liveStreamPairs) {
            if (containsNormalized(normalizedQuery, ((LiveStream) item).getName())) {
                streamMatches.add(item);
            }
        }
        HashSet uniqueStreamIds = new HashSet();
        ArrayList deduplicatedStreamsByIdentifier = new ArrayList();
        for (Object item : streamMatches) {
            // A second pass by getStreamId keeps one match per id before the cap of 80.
            if (UiHelpers.addLongIfAbsent(((LiveStream) item).getStreamId(), uniqueStreamIds)) {
                deduplicatedStreamsByIdentifier.add(item);
            }
        }
        Iterable uniqueStreamItems = CollectionsKt.take(deduplicatedStreamsByIdentifier, 80);
        ArrayList liveStreamModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(uniqueStreamItems, 10));
        // Streams are wrapped as CatalogItem3 so all three groups hold the same item type; a null
        // category id gets the same replacement as above.
        for (LiveStream liveStream : (Iterable<LiveStream>) uniqueStreamItems) {
            long streamId = liveStream.getStreamId();
            String name = liveStream.getName();
            String streamIcon = liveStream.getStreamIcon();
            String categoryId = liveStream.getCategoryId();
            if (categoryId == null) {
                categoryId = "";
            }
            liveStreamModels.add(new CatalogItem3(2, streamId, name, streamIcon, 0.0, categoryId, 0L, "", 0));
        }
        String peliculas = buscarEo.getString(R.string.eo_peliculas);
        Intrinsics.checkNotNullExpressionValue(peliculas, "getString(...)");
        TitledItems movieGroupModels = new TitledItems(peliculas, movieResults, 'p');
        String series = buscarEo.getString(R.string.eo_series);
        Intrinsics.checkNotNullExpressionValue(series, "getString(...)");
        TitledItems seriesGroupModels = new TitledItems(series, seriesResults, 'p');
        String canales = buscarEo.getString(R.string.eo_canales);
        Intrinsics.checkNotNullExpressionValue(canales, "getString(...)");
        Iterable groups = ArraysKt.asList(new TitledItems[]{movieGroupModels, seriesGroupModels, new TitledItems(canales, liveStreamModels, 'c')});
        // Drops groups with no items, so a query that matches only channels returns just the
        // channel group.
        ArrayList nonEmptyGroups = new ArrayList();
        for (Object group : groups) {
            if (!((TitledItems) group).items.isEmpty()) {
                nonEmptyGroups.add(group);
            }
        }
        return nonEmptyGroups;
    }
}
