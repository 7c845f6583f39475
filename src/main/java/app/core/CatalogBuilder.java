/*
 * Builds the list of catalog sections for the activity's current mode from deduplicated movie and
 * series lists, the followed list and the favourite id lists. create copies the captured inputs
 * into a fresh instance bound to a new continuation, invoke runs that copy, and invokeSuspend does
 * all the work in one pass without suspending. The mode picks one of four layouts: series, docs,
 * lista, or a default movie layout for any other value. Each section is a ChannelGroup19 that
 * pairs a title from SectionLabels with its items, and any section left empty is dropped before
 * the list is returned.
 */
package app.core;

import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class CatalogBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogoLatinoActivity activity;
    public final MovieGroups2 sourceData;
    public final SectionLabels labelNames;
    /**
     * Read only by invokeSuspend: following feeds the followed sections through
     * selectByFirstLetter, and favMovies and favSeries hold numeric ids that lista mode matches
     * against item ids.
     */
    public final List following;
    public final List favMovies;
    public final List favSeries;

    /**
     * The three lists are taken as ArrayLists because create casts the stored fields back to
     * ArrayList when it copies them.
     */
    public CatalogBuilder(CatalogoLatinoActivity activity, MovieGroups2 sourceData, SectionLabels labelNames, ArrayList following, ArrayList favMovies, ArrayList favSeries, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.sourceData = sourceData;
        this.labelNames = labelNames;
        this.following = following;
        this.favMovies = favMovies;
        this.favSeries = favSeries;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List following = this.following;
        List favMovies = this.favMovies;
        List favSeries = this.favSeries;
        CatalogoLatinoActivity catalogoLatinoActivity = this.activity;
        MovieGroups2 movieGroups = this.sourceData;
        SectionLabels favoritesState = this.labelNames;
        // The copy shares the same list and data objects as this instance; nothing is cloned.
        return new CatalogBuilder(catalogoLatinoActivity, movieGroups, favoritesState, (ArrayList) following, (ArrayList) favMovies, (ArrayList) favSeries, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is only cast, and the fresh copy then runs with Unit as its resumed
        // result.
        return ((CatalogBuilder) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        SectionBuilder catalogLoader10 = SectionBuilder.INSTANCE;
        String modo = this.activity.getMode();
        // Every input is null-checked first, so a null throws before any list is built.
        Intrinsics.checkNotNullParameter(modo, "modo");
        MovieGroups2 b = this.sourceData;
        Intrinsics.checkNotNullParameter(b, "b");
        SectionLabels nombres = this.labelNames;
        Intrinsics.checkNotNullParameter(nombres, "nombres");
        List seguir = this.following;
        Intrinsics.checkNotNullParameter(seguir, "seguir");
        List favPelis = this.favMovies;
        Intrinsics.checkNotNullParameter(favPelis, "favPelis");
        List favSeries = this.favSeries;
        Intrinsics.checkNotNullParameter(favSeries, "favSeries");
        // Keeps the first item for each id, in source order, because HashSet.add returns false for
        // an id already seen; for ids 5, 7, 5 the result holds the first 5, then 7.
        Set movieIds = new HashSet();
        List movies = b.movies;
        ArrayList uniqueMovies = new ArrayList();
        Iterator movieIterator = movies.iterator();
        while (movieIterator.hasNext()) {
            Object next = movieIterator.next();
            if (movieIds.add(((LatinoItem) next).id)) {
                uniqueMovies.add(next);
            }
        }
        // Trailers are deduplicated the same way and serve as the series list in every layout
        // below.
        Set seriesIds = new HashSet();
        List trailers = b.trailers;
        ArrayList uniqueSeries = new ArrayList();
        Iterator seriesIterator = trailers.iterator();
        while (seriesIterator.hasNext()) {
            Object next = seriesIterator.next();
            if (seriesIds.add(((LatinoItem) next).id)) {
                uniqueSeries.add(next);
            }
        }
        // Field 1 is Calendar.YEAR, so this is the current year, used as the cutoff for the
        // recent-movies section.
        int year = Calendar.getInstance().get(1);
        List episodes = b.episodes;
        List movieGroups = b.series;
        String groupedTitle = nombres.recommended;
        String subcategoriesTitle = nombres.featured;
        String followingTitle = nombres.continueWatching;
        Iterable groups;
        // A matching branch assigns groups and leaves this block; a mode that matches no case, or
        // whose hash matches but whose string differs, falls through to the default movie layout
        // after the switch.
        sections:
        {
            // The case labels are the hash codes of the strings that each case then tests with
            // equals.
            switch (modo.hashCode()) {
                case -905838985:
                    if (modo.equals("series")) {
                        // Series layout: followed, recentTop and topRated sections, then at most
                        // 40 series ordered by RankingComparator(16), then per-category groups
                        // built from episodes against the raw, undeduplicated trailers list.
                        List followedSeries = catalogLoader10.selectByFirstLetter(seguir, 's', uniqueSeries);
                        ChannelGroup19 followedGroup = new ChannelGroup19(followingTitle, followedSeries);
                        List subcategories = catalogLoader10.recentTop(uniqueSeries);
                        ChannelGroup19 subcategoriesGroup = new ChannelGroup19(subcategoriesTitle, subcategories);
                        List groupedItems = catalogLoader10.topRated(uniqueSeries);
                        ChannelGroup19 groupedGroup = new ChannelGroup19(groupedTitle, groupedItems);
                        List rankedSeries = CollectionsKt.take(CollectionsKt.sortedWith(uniqueSeries, new RankingComparator(16)), 40);
                        ChannelGroup19 rankedGroup = new ChannelGroup19(nombres.seriesRanked, rankedSeries);
                        List channelGroups = ArraysKt.asList(new ChannelGroup19[]{followedGroup, subcategoriesGroup, groupedGroup, rankedGroup});
                        // episodes must really be an ArrayList, or this cast fails, as it would in
                        // the docs branch.
                        groups = CollectionsKt.plus(channelGroups, catalogLoader10.groupByCategory((ArrayList) episodes, trailers, StreamMapper.ACCEPT_STRING_2));
                        break sections;
                    }
                    break;
                case 3088955:
                    if (modo.equals("docs")) {
                        // Docs layout has only per-category groups: series entries against movies,
                        // then episodes against trailers, each with its own selector.
                        ArrayList movieSections = catalogLoader10.groupByCategory((ArrayList) movieGroups, movies, Selector.KIND_29);
                        groups = CollectionsKt.plus(movieSections, catalogLoader10.groupByCategory((ArrayList) episodes, trailers, StreamMapper.DOCUMENTARY_MATCH));
                        break sections;
                    }
                    break;
                case 102982531:
                    if (modo.equals("lista")) {
                        // Sizes the map for the deduplicated movies, with at least 16 slots;
                        // because ids are already unique, every put adds a new key and each id
                        // maps to its first occurrence.
                        int movieCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uniqueMovies, 10));
                        if (movieCapacity < 16) {
                            movieCapacity = 16;
                        }
                        Map moviesById = new LinkedHashMap(movieCapacity);
                        Iterator uniqueMovieIterator = uniqueMovies.iterator();
                        while (uniqueMovieIterator.hasNext()) {
                            Object next = uniqueMovieIterator.next();
                            moviesById.put(((LatinoItem) next).id, next);
                        }
                        // asReversed gives a reversed view, so the last id in favPelis ends up
                        // first in the section.
                        List reversedFavMovies = CollectionsKt.asReversed(favPelis);
                        ArrayList favoriteMovies = new ArrayList();
                        Iterator favMovieIterator = reversedFavMovies.iterator();
                        // Walks the favourites from last to first.
                        while (true) {
                            if (!favMovieIterator.hasNext()) {
                                break;
                            }
                            // Ids with no matching movie are skipped rather than added as nulls.
                            LatinoItem item = (LatinoItem) TextFormat.lookup((Number) favMovieIterator.next(), moviesById);
                            if (item != null) {
                                favoriteMovies.add(item);
                            }
                        }
                        ChannelGroup19 favoriteMoviesGroup = new ChannelGroup19(nombres.favoriteMovies, favoriteMovies);
                        // The series favourites repeat the same steps against the deduplicated
                        // trailers.
                        int seriesCapacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uniqueSeries, 10));
                        if (seriesCapacity < 16) {
                            seriesCapacity = 16;
                        }
                        Map seriesById = new LinkedHashMap(seriesCapacity);
                        Iterator uniqueSeriesIterator = uniqueSeries.iterator();
                        while (uniqueSeriesIterator.hasNext()) {
                            Object next = uniqueSeriesIterator.next();
                            seriesById.put(((LatinoItem) next).id, next);
                        }
                        List reversedFavSeries = CollectionsKt.asReversed(favSeries);
                        ArrayList favoriteSeries = new ArrayList();
                        Iterator favSeriesIterator = reversedFavSeries.iterator();
                        while (true) {
                            if (!favSeriesIterator.hasNext()) {
                                break;
                            }
                            LatinoItem item = (LatinoItem) TextFormat.lookup((Number) favSeriesIterator.next(), seriesById);
                            if (item != null) {
                                favoriteSeries.add(item);
                            }
                        }
                        // Lista mode shows only the two favourite sections, movies first.
                        groups = ArraysKt.asList(new ChannelGroup19[]{favoriteMoviesGroup, new ChannelGroup19(nombres.favoriteSeries, favoriteSeries)});
                        break sections;
                    }
                    break;
            }
            // Default movie layout: followed, recentTop, topRated, recent, ranked and
            // pattern-matched sections, then per-category groups from series against the raw
            // movies list.
            List followedMovies = catalogLoader10.selectByFirstLetter(seguir, 'm', uniqueMovies);
            ChannelGroup19 followedGroup = new ChannelGroup19(followingTitle, followedMovies);
            List subcategories = catalogLoader10.recentTop(uniqueMovies);
            ChannelGroup19 subcategoriesGroup = new ChannelGroup19(subcategoriesTitle, subcategories);
            List groupedItems = catalogLoader10.topRated(uniqueMovies);
            ChannelGroup19 groupedGroup = new ChannelGroup19(groupedTitle, groupedItems);
            ArrayList recentMovies = new ArrayList();
            for (Object item : uniqueMovies) {
                // Keeps movies from the current or previous year; if the current year is Y, years
                // Y-1 and Y pass and Y-2 does not.
                if (((LatinoItem) item).year >= year - 1) {
                    recentMovies.add(item);
                }
            }
            // Sorted, then cut to at most 40 items; the pattern section below allows up to 60.
            List limitedRecent = CollectionsKt.take(CollectionsKt.sortedWith(recentMovies, new RankingComparator(18)), 40);
            ChannelGroup19 recentGroup = new ChannelGroup19(nombres.recent, limitedRecent);
            List limitedRanked = (List) CollectionsKt.take(CollectionsKt.sortedWith(uniqueMovies, new RankingComparator(20)), 40);
            ChannelGroup19 rankedGroup = new ChannelGroup19(nombres.ranked, limitedRanked);
            ArrayList uhdMovies = new ArrayList();
            for (Object item : uniqueMovies) {
                // Each title is normalized with normalizeKey before the getUhdPattern regex is
                // searched for anywhere in it.
                if (catalogLoader10.getUhdPattern().containsMatchIn(SectionBuilder.normalizeKey(((LatinoItem) item).title))) {
                    uhdMovies.add(item);
                }
            }
            List limitedUhd = (List) CollectionsKt.take(CollectionsKt.sortedWith(uhdMovies, new RankingComparator(22)), 60);
            ChannelGroup19 uhdGroup = new ChannelGroup19(nombres.matching, limitedUhd);
            List channelGroups = ArraysKt.asList(new ChannelGroup19[]{followedGroup, subcategoriesGroup, groupedGroup, recentGroup, rankedGroup, uhdGroup});
            groups = CollectionsKt.plus(channelGroups, catalogLoader10.groupByCategory((ArrayList) movieGroups, movies, StreamMapper.ACCEPT_STRING_2));
        }
        // Drops every section with no items; for example, lista mode with both favourite lists
        // empty returns an empty list.
        ArrayList nonEmptyGroups = new ArrayList();
        for (Object group : groups) {
            if (!((ChannelGroup19) group).items.isEmpty()) {
                nonEmptyGroups.add(group);
            }
        }
        return nonEmptyGroups;
    }
}
