/*
 * Coroutine body that builds the ordered list of titled sections for the catalog screen. It reads
 * the activity's modo and picks a layout from it. Movies and series are first deduplicated by id.
 * It then builds favourites, documentary groups, series rows or movie rows, and finally drops
 * every section with no items. create copies the captured inputs into a fresh instance for a new
 * continuation, and invoke runs it at once.
 */
package app.core;

import com.lantatix.canales.temas.red.CatalogoRedActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class CatalogSectionsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogoRedActivity activity;
    public final CatalogData data;
    public final SectionLabels titles;
    public final List continueWatching;
    public final List favMovies;
    public final List favSeries;

    public CatalogSectionsTask(CatalogoRedActivity catalogoRedActivity, CatalogData catalogData, SectionLabels sectionTitles, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Continuation continuation) {
        // Arity 2 matches the Function2 shape of invoke.
        super(2, continuation);
        this.activity = catalogoRedActivity;
        this.data = catalogData;
        this.titles = sectionTitles;
        this.continueWatching = arrayList;
        this.favMovies = arrayList2;
        this.favSeries = arrayList3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The casts back to ArrayList are needed because the constructor only takes ArrayList
        // parameters.
        return new CatalogSectionsTask(this.activity, this.data, this.titles, (ArrayList) this.continueWatching, (ArrayList) this.favMovies, (ArrayList) this.favSeries, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CatalogSectionsTask) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // The resume value goes through Results.throwOnFailure before any work is done.
        Results.throwOnFailure(obj);
        CatalogLoader loader = CatalogLoader.INSTANCE;
        String modo = this.activity.modo;
        // The string passed with each null check is the name reported if that input is null.
        Intrinsics.checkNotNullParameter(modo, "modo");
        CatalogData data = this.data;
        Intrinsics.checkNotNullParameter(data, "b");
        SectionLabels titles = this.titles;
        Intrinsics.checkNotNullParameter(titles, "nombres");
        List continueWatching = this.continueWatching;
        Intrinsics.checkNotNullParameter(continueWatching, "seguir");
        List favMovies = this.favMovies;
        Intrinsics.checkNotNullParameter(favMovies, "favPelis");
        List favSeries = this.favSeries;
        Intrinsics.checkNotNullParameter(favSeries, "favSeries");

        // movies and series without repeated ids
        HashSet movieIds = new HashSet<>();
        ArrayList movies = new ArrayList<>();
        for (Object item : data.movies) {
            // HashSet.add returns false for an id already seen, so the first occurrence keeps its
            // place; ids [5, 3, 5] give the items for 5 and 3.
            if (movieIds.add(((CatalogItem) item).id)) {
                movies.add(item);
            }
        }
        HashSet seriesIds = new HashSet<>();
        ArrayList series = new ArrayList<>();
        for (Object item : data.series) {
            if (seriesIds.add(((CatalogItem) item).id)) {
                series.add(item);
            }
        }
        // The current year is read once and used only by the default movie layout.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        Iterable sections;
        if (modo.equals("lista")) {
            int movieCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(movies, 10));
            // The map is presized from the deduplicated count, with a floor of 16; insertion order
            // is kept.
            LinkedHashMap moviesById = new LinkedHashMap<>(movieCapacity < 16 ? 16 : movieCapacity);
            for (Object item : movies) {
                moviesById.put(((CatalogItem) item).id, item);
            }
            // favourites in reverse order, skipping ids that are not in the catalog
            ArrayList favoriteMovies = new ArrayList<>();
            // The delegate iterator starts after the last element, so previous() walks favMovies
            // from last to first. For example, [7, 2, 9] with id 2 absent from the catalog yields
            // the items for 9, then 7.
            ListIterator favMovieIds = ((ReversedIterator) CollectionsKt.asReversed(favMovies).iterator()).delegate;
            while (favMovieIds.hasPrevious()) {
                CatalogItem item = (CatalogItem) MapLookup.find((Number) favMovieIds.previous(), moviesById);
                if (item != null) {
                    favoriteMovies.add(item);
                }
            }
            Section movieSection = new Section(titles.favoriteMovies, favoriteMovies);
            int seriesCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(series, 10));
            // Same sizing rule as for movies, written with the comparison the other way round.
            LinkedHashMap seriesById = new LinkedHashMap<>(seriesCapacity >= 16 ? seriesCapacity : 16);
            for (Object item : series) {
                seriesById.put(((CatalogItem) item).id, item);
            }
            ArrayList favoriteSeries = new ArrayList<>();
            ListIterator favSeriesIds = ((ReversedIterator) CollectionsKt.asReversed(favSeries).iterator()).delegate;
            while (favSeriesIds.hasPrevious()) {
                CatalogItem item = (CatalogItem) MapLookup.find((Number) favSeriesIds.previous(), seriesById);
                if (item != null) {
                    favoriteSeries.add(item);
                }
            }
            // The "lista" mode gives only these two sections; either may be empty and is then
            // removed by the final filter.
            sections = CollectionsKt.listOf(new Section[]{movieSection, new Section(titles.favoriteSeries, favoriteSeries)});
        } else if (modo.equals("docs")) {
            // The documentary mode groups the raw data.movies and data.series, not the
            // deduplicated lists, using a separate labeler for each.
            ArrayList movieGroups = CatalogLoader.groupSections((ArrayList) data.movieGroups, data.movies, DocumentaryLabeler.INSTANCE);
            sections = CollectionsKt.plus(movieGroups, CatalogLoader.groupSections((ArrayList) data.seriesGroups, data.series, GroupLabeler.DOCUMENTARY));
        } else if (modo.equals("series")) {
            // The 's' tag chooses series entries out of the continue-watching list; the movie
            // layout passes 'm'.
            Section continueSection = new Section(titles.continueWatching, CatalogLoader.continueWatchingItems(continueWatching, 's', series));
            Section featuredSection = new Section(titles.featured, CatalogLoader.featured(series));
            Section recommendedSection = new Section(titles.recommended, CatalogLoader.recommended(series));
            // Sorted with ItemComparator(15), then truncated to the first 40; a shorter list is
            // kept whole.
            List rankedSeries = CollectionsKt.take(CollectionsKt.sortedWith(series, new ItemComparator(15)), 40);
            // The four fixed rows come first, followed by the series groups from the raw data.
            sections = CollectionsKt.plus(CollectionsKt.listOf(new Section[]{continueSection, featuredSection, recommendedSection, new Section(titles.seriesRanked, rankedSeries)}), CatalogLoader.groupSections((ArrayList) data.seriesGroups, data.series, GroupLabeler.STANDARD));
        } else {
            Section continueSection = new Section(titles.continueWatching, CatalogLoader.continueWatchingItems(continueWatching, 'm', movies));
            Section featuredSection = new Section(titles.featured, CatalogLoader.featured(movies));
            Section recommendedSection = new Section(titles.recommended, CatalogLoader.recommended(movies));
            // movies from this year and the previous one
            ArrayList recentMovies = new ArrayList<>();
            for (Object item : movies) {
                // With current year N, items from year N-1, from N and from any later year pass.
                if (((CatalogItem) item).year >= year - 1) {
                    recentMovies.add(item);
                }
            }
            Section recentSection = new Section(titles.recent, CollectionsKt.take(CollectionsKt.sortedWith(recentMovies, new ItemComparator(17)), 40));
            Section rankedSection = new Section(titles.ranked, CollectionsKt.take(CollectionsKt.sortedWith(movies, new ItemComparator(19)), 40));
            ArrayList matchingMovies = new ArrayList<>();
            for (Object item : movies) {
                String category = CatalogLoader.normalize(((CatalogItem) item).category);
                if (CatalogLoader.filter.matches(category)) {
                    matchingMovies.add(item);
                }
            }
            // This row is capped at 60 items, while the other ranked rows stop at 40.
            List matchingList = CollectionsKt.take(CollectionsKt.sortedWith(matchingMovies, new ItemComparator(21)), 60);
            sections = CollectionsKt.plus(CollectionsKt.listOf(new Section[]{continueSection, featuredSection, recommendedSection, recentSection, rankedSection, new Section(titles.matching, matchingList)}), CatalogLoader.groupSections((ArrayList) data.movieGroups, data.movies, GroupLabeler.STANDARD));
        }

        // only sections that have items
        ArrayList result = new ArrayList<>();
        for (Object section : sections) {
            if (!((Section) section).items.isEmpty()) {
                result.add(section);
            }
        }
        // Sections keep their layout order; only the empty ones have been left out.
        return result;
    }
}
