/*
 * Builds the home screen content for one category as a ListPair of featured items (primary) and
 * titled rows of CategoryGroup4 (secondary). The category number becomes a string key and the
 * localized row titles are read from the activity. For cacheable keys, the shared
 * CatalogLoader3.cacheMap is checked first, and the cache is wiped whenever a different
 * MovieSections instance arrives. On a miss, movies and series are deduplicated by id and the
 * key's branch builds rows through CatalogLoader3 helpers. Rows with no items are then dropped,
 * and the result is stored unless the catalog changed meanwhile. As a Kotlin suspend lambda,
 * invoke makes a fresh copy through create and runs invokeSuspend on it.
 */
package app.core;

import android.content.Context;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;

/**
 * Coroutine body that builds the (primary, sections) pair for one home category. Results for
 * catalog-derived categories are cached per key in CatalogLoader3.cacheMap.
 */
public final class HomeSectionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Catalog ids in display order; each is looked up in movieSections.lazyCombined and ids with
     * no match are skipped, so the row can be shorter than this list.
     */
    public final List continueWatching;
    /**
     * Ids matched against the deduplicated movies, read only by the "historial" branch.
     */
    public final Set favoriteMovies;
    public final Set favoriteSeries;
    /**
     * Values 1 to 6 pick a named key; every other value, including 0 and negatives, falls through
     * to "historial".
     */
    public final int category;
    /**
     * Besides supplying the data, this instance is the cache token: it is compared by reference
     * with CatalogLoader3.lastSections.
     */
    public final MovieSections source;
    public final LobbyPage page;

    public HomeSectionsLoader(LobbyPage lobbyPage, int i, MovieSections movieSections, ArrayList arrayList, Set set, Set set2, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of invoke.
        super(2, continuation);
        this.page = lobbyPage;
        this.category = i;
        this.source = movieSections;
        this.continueWatching = arrayList;
        this.favoriteMovies = set;
        this.favoriteSeries = set2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeSectionsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured field into a new instance bound to the given continuation; the
        // scope argument is not kept.
        return new HomeSectionsLoader(this.page, this.category, this.source, (ArrayList) this.continueWatching, this.favoriteMovies, this.favoriteSeries, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtils.rethrowFailure(obj);
        String key;
        switch (this.category) {
            case 1:
                key = "dest";
                break;
            case 2:
                key = "pelis";
                break;
            case 3:
                key = "series";
                break;
            case 4:
                key = "kids";
                break;
            case 5:
                key = "anime";
                break;
            case 6:
                key = "explorar";
                break;
            default:
                key = "historial";
                break;
        }
        MovieSections movieSections = this.source;
        // page.activity must be a HomeActivity, or the cast throws before any work is done.
        Context context = (HomeActivity) this.page.activity;
        // All nine titles are resolved on every run, even when the chosen key uses none of them,
        // as with "kids" or "anime".
        String string = context.getString(R.string.xp_seguir);
        String string2 = context.getString(R.string.xp_nuevas_pelis);
        String string3 = context.getString(R.string.xp_nuevas_series);
        String string4 = context.getString(R.string.xp_mejores);
        String string5 = context.getString(R.string.xp_tendencias);
        String string6 = context.getString(R.string.xp_estrenos);
        String string7 = context.getString(R.string.xp_peliculas);
        String string8 = context.getString(R.string.xp_series_n);
        String string9 = context.getString(R.string.xp_favoritos);

        // Only the catalog-derived categories are cached; "dest" and "historial" depend on user state.
        boolean cacheable = !key.equals("dest") && !key.equals("historial");
        if (cacheable) {
            HashMap cache = CatalogLoader3.cacheMap;
            // The cache map's monitor guards both cacheMap and lastSections, so the check and the
            // reset happen as one step.
            synchronized (cache) {
                // Identity, not equality: a new MovieSections with the same content still clears
                // every cached key.
                if (CatalogLoader3.lastSections != movieSections) {
                    cache.clear();
                    CatalogLoader3.lastSections = movieSections;
                }
                ListPair cached = (ListPair) cache.get(key);
                if (cached != null) {
                    // A hit is returned as stored, with its empty rows already removed, so the
                    // rest of the method is skipped.
                    return cached;
                }
            }
        }

        // Drop duplicate entries (same id), keeping the first occurrence.
        HashSet seenMovies = new HashSet();
        ArrayList movies = new ArrayList();
        for (Object item : (Iterable) movieSections.movies) {
            // HashSet.add returns false for a repeat id, so the ids a, b, a yield the items for a
            // and b in their first-seen order.
            if (seenMovies.add(((CatalogItem) item).id)) {
                movies.add(item);
            }
        }
        HashSet seenSeries = new HashSet();
        ArrayList series = new ArrayList();
        // Series come from movieSections.third.
        for (Object item : (Iterable) movieSections.third) {
            if (seenSeries.add(((CatalogItem) item).id)) {
                series.add(item);
            }
        }

        // Read from the default Calendar; with current year Y, "pelis" treats items from year Y-1
        // or later as premieres.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EmptyList empty = EmptyList.INSTANCE;
        ListPair result;
        switch (key) {
            case "explorar": {
                ArrayList found = new ArrayList();
                List sections = found;
                // Each EXPLORE entry pairs a row title (key) with a Regex (value).
                for (SimpleEntry filter : (Iterable<SimpleEntry>) SectionCategories.EXPLORE) {
                    String title = (String) filter.key;
                    kotlin.text.Regex matcher = (kotlin.text.Regex) filter.value;
                    // Rebuilt for every filter: the combined first and second lists of Pairs,
                    // whose first element is a category id and second a category name.
                    ArrayList categories = (ArrayList) CollectionsKt.plus(movieSections.first, movieSections.second);
                    ArrayList matching = new ArrayList();
                    for (Object entry : categories) {
                        // Marks are stripped and the name is upper-cased in Locale.ROOT before
                        // testing. Regex.matches needs the whole name to match, not just a part.
                        String normalized = TextNormalizer.stripMarks((String) ((kotlin.Pair) entry).getSecond()).toUpperCase(Locale.ROOT);
                        if (matcher.matches(normalized)) {
                            matching.add(entry);
                        }
                    }
                    ArrayList categoryIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
                    for (kotlin.Pair entry : (ArrayList<kotlin.Pair>) matching) {
                        categoryIds.add((String) entry.getFirst());
                    }
                    Set idSet = CollectionsKt.toSet(categoryIds);
                    ArrayList all = (ArrayList) CollectionsKt.plus(movies, series);
                    ArrayList inCategory = new ArrayList();
                    for (Object item : all) {
                        // Items are kept when their categoryId is one of the ids whose name
                        // matched this filter.
                        if (idSet.contains(((CatalogItem) item).categoryId)) {
                            inCategory.add(item);
                        }
                    }
                    List picked = CatalogLoader3.INSTANCE.topItems(40, inCategory);
                    // A filter with 0, 1 or 2 items yields no row; 3 or more keep it.
                    if (picked.size() < 3) {
                        picked = null;
                    }
                    CategoryGroup4 group = picked != null ? new CategoryGroup4(title, picked) : null;
                    if (group != null) {
                        found.add(group);
                    }
                }
                // When no filter produced a row, the first 12 movie category groups stand in.
                if (found.isEmpty()) {
                    sections = CollectionsKt.take(CatalogLoader3.INSTANCE.groupByCategory(movieSections.first, movieSections.movies, Selector.KIND_18), 12);
                }
                // Featured items are the first 4 distinct items found across the chosen rows.
                result = new ListPair(CollectionsKt.take(CatalogLoader3.INSTANCE.collectUniqueItems(sections), 4), sections);
                break;
            }
            case "series": {
                List trending = CollectionsKt.listOf(new CategoryGroup4(string5, CatalogLoader3.INSTANCE.topItems(40, series)));
                // The trending row comes first, followed by the series category groups built from
                // second and third.
                ArrayList sections = (ArrayList) CollectionsKt.plus(trending, CatalogLoader3.INSTANCE.groupByCategory(movieSections.second, movieSections.third, Selector.KIND_17));
                result = new ListPair(CatalogLoader3.INSTANCE.topItems(6, series), sections);
                break;
            }
            case "dest": {
                ArrayList sections = new ArrayList();
                ArrayList watching = new ArrayList();
                // Entries keep the order of continueWatching.
                for (String id : (Iterable<String>) this.continueWatching) {
                    CatalogItem item = (CatalogItem) ((Map) movieSections.lazyCombined.getValue()).get(id);
                    if (item != null) {
                        watching.add(item);
                    }
                }
                if (!watching.isEmpty()) {
                    sections.add(new CategoryGroup4(string, watching));
                }
                List newMovies = CatalogLoader3.INSTANCE.topItems(30, movies);
                List newSeries = CatalogLoader3.INSTANCE.topItems(30, series);
                if (!newMovies.isEmpty()) {
                    sections.add(new CategoryGroup4(string2, newMovies));
                }
                if (!newSeries.isEmpty()) {
                    sections.add(new CategoryGroup4(string3, newSeries));
                }
                // The top 600 by ItemComparator(0) are kept, then filtered to a rating above zero
                // and re-sorted by ItemComparator(1). Items with the same name are removed and 30
                // are kept at most.
                Iterable candidates = CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.plus(movies, series), new ItemComparator(0)), 600);
                ArrayList rated = new ArrayList();
                for (Object item : candidates) {
                    if (((CatalogItem) item).rating > 0.0) {
                        rated.add(item);
                    }
                }
                List best = CollectionsKt.take(CatalogLoader3.INSTANCE.dedupeByName(CollectionsKt.sortedWith(rated, new ItemComparator(1))), 30);
                // With 4 or fewer rated items, the "best" row is left out.
                if (best.size() < 5) {
                    best = null;
                }
                if (best != null) {
                    sections.add(new CategoryGroup4(string4, best));
                }
                List movieGenres = CollectionsKt.take(CatalogLoader3.INSTANCE.groupByCategory(movieSections.first, movieSections.movies, Selector.KIND_18), 8);
                List seriesGenres = CollectionsKt.take(CatalogLoader3.INSTANCE.groupByCategory(movieSections.second, movieSections.third, Selector.KIND_17), 6);
                // Alternate movie and series genre rows.
                int max = Math.max(movieGenres.size(), seriesGenres.size());
                for (int index = 0; index < max; index++) {
                    for (CategoryGroup4 group : (ArrayList<CategoryGroup4>) ArraysKt.filterNotNull(new CategoryGroup4[]{(CategoryGroup4) CollectionsKt.getOrNull(movieGenres, index), (CategoryGroup4) CollectionsKt.getOrNull(seriesGenres, index)})) {
                        sections.add(group);
                    }
                }
                // Up to 3 new movies plus 3 new series, with repeated names removed, give at most
                // 6 featured items.
                result = new ListPair(CollectionsKt.take(CatalogLoader3.INSTANCE.dedupeByName(CollectionsKt.plus(CollectionsKt.take(newMovies, 3), CollectionsKt.take(newSeries, 3))), 6), sections);
                break;
            }
            case "kids": {
                // Featured items are every distinct item across the interleaved rows, with no cap.
                ArrayList sections = CatalogLoader3.INSTANCE.interleaveGroups(movieSections, SectionCategories.INSTANCE.getMOVIE_PATTERN());
                result = new ListPair(CatalogLoader3.INSTANCE.collectUniqueItems(sections), sections);
                break;
            }
            case "anime": {
                ArrayList sections = CatalogLoader3.INSTANCE.interleaveGroups(movieSections, SectionCategories.INSTANCE.getSERIES_PATTERN());
                result = new ListPair(CatalogLoader3.INSTANCE.collectUniqueItems(sections), sections);
                break;
            }
            case "pelis": {
                CategoryGroup4 trending = new CategoryGroup4(string5, CatalogLoader3.INSTANCE.topItems(40, movies));
                ArrayList recent = new ArrayList();
                for (Object item : movies) {
                    // Keeps the current and previous year, e.g. items of Y and Y-1 but not Y-2.
                    if (((CatalogItem) item).year >= year - 1) {
                        recent.add(item);
                    }
                }
                List premieres = CatalogLoader3.INSTANCE.topItems(40, recent);
                List head = CollectionsKt.listOf(new CategoryGroup4[]{trending, new CategoryGroup4(string6, premieres)});
                // Trending and premieres lead, then the movie category groups.
                ArrayList sections = (ArrayList) CollectionsKt.plus(head, CatalogLoader3.INSTANCE.groupByCategory(movieSections.first, movieSections.movies, Selector.KIND_18));
                result = new ListPair(CatalogLoader3.INSTANCE.topItems(6, movies), sections);
                break;
            }
            case "historial": {
                ArrayList watching = new ArrayList();
                for (String id : (Iterable<String>) this.continueWatching) {
                    CatalogItem item = (CatalogItem) ((Map) movieSections.lazyCombined.getValue()).get(id);
                    if (item != null) {
                        watching.add(item);
                    }
                }
                // Each group is built only when it has items; null slots are filtered out below.
                CategoryGroup4 watchingGroup = !watching.isEmpty() ? new CategoryGroup4(string, watching) : null;
                ArrayList favMovies = new ArrayList();
                for (Object item : movies) {
                    if (this.favoriteMovies.contains(((CatalogItem) item).id)) {
                        favMovies.add(item);
                    }
                }
                // Title is the favorites label and the movies label joined by a middle dot.
                CategoryGroup4 favMoviesGroup = !favMovies.isEmpty() ? new CategoryGroup4(string9 + " \u00b7 " + string7, favMovies) : null;
                ArrayList favSeries = new ArrayList();
                for (Object item : series) {
                    if (this.favoriteSeries.contains(((CatalogItem) item).id)) {
                        favSeries.add(item);
                    }
                }
                // Row order is continue-watching, favorite movies, favorite series, with absent
                // groups skipped.
                ArrayList sections = (ArrayList) ArraysKt.filterNotNull(new CategoryGroup4[]{watchingGroup, favMoviesGroup,
                        !favSeries.isEmpty() ? new CategoryGroup4(string9 + " \u00b7 " + string8, favSeries) : null});
                // History has no featured items.
                result = new ListPair(empty, sections);
                break;
            }
            default:
                result = new ListPair(empty, empty);
                break;
        }

        // Drops rows with no items from every branch, e.g. an empty trending or premieres row when
        // the catalog has no movies.
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : result.secondary) {
            if (!((CategoryGroup4) obj2).items.isEmpty()) {
                arrayList.add(obj2);
            }
        }
        ListPair sectionsResult = new ListPair(result.primary, arrayList);
        if (cacheable) {
            HashMap cache = CatalogLoader3.cacheMap;
            synchronized (cache) {
                // Store only if the catalog was not replaced while this ran.
                if (CatalogLoader3.lastSections == movieSections) {
                    cache.put(key, sectionsResult);
                }
            }
        }
        return sectionsResult;
    }
}
