/*
 * Coroutine body that builds a banner list: up to five items resolved from typed query tokens,
 * followed by up to eight poster movies. Movies and series are first indexed by id. Each token is
 * then looked up in those maps, tokens that don't resolve are dropped, and when filterAdult is
 * set, items whose names contain adult keywords are removed. Poster candidates are the movies with
 * a non-blank poster that were not already resolved; they are sorted by the given comparator and
 * de-duplicated by trimmed, lower-cased name. The body never suspends, so the list is returned
 * directly.
 */
package app.core;

import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.ArrayList;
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

public final class SuggestionsBuilder extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends BannerItem>>, Object> {

    public final List<VodStream> vodStreams;
    public final List<Series> seriesList;
    public final List<String> queries;
    public final FeaturedBanner repository;
    public final boolean filterAdult;

    public SuggestionsBuilder(List<VodStream> vodStreams, List<Series> seriesList, List<String> queries, FeaturedBanner fb, boolean filterAdult, Continuation<? super SuggestionsBuilder> completion) {
        super(2, completion);
        this.vodStreams = vodStreams;
        this.seriesList = seriesList;
        this.queries = queries;
        this.repository = fb;
        this.filterAdult = filterAdult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies every captured argument into a new instance bound to the new continuation; the
        // scope value is not kept.
        return new SuggestionsBuilder(this.vodStreams, this.seriesList, this.queries, this.repository, this.filterAdult, (Continuation<? super SuggestionsBuilder>) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call creates a new instance, so repeated invocations do not share state.
        return ((SuggestionsBuilder) this.create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(value);
        Iterable vodById = this.vodStreams;
        // Maps are sized from the list sizes with a floor of 16. A later element with a duplicate
        // id replaces the earlier value but keeps the original insertion position.
        int capacity$iv = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(vodById, 10));
        int capacity$iv2 = capacity$iv < 16 ? 16 : capacity$iv;
        Map vodMap = (Map) (new LinkedHashMap(capacity$iv2));
        for (Object element$iv : vodById) {
            long key = ((VodStream) element$iv).getVodId();
            vodMap.put(key, element$iv);
        }
        Iterable seriesById = this.seriesList;
        int capacity$iv3 = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(seriesById, 10));
        int capacity$iv4 = capacity$iv3 < 16 ? 16 : capacity$iv3;
        Map seriesMap = (Map) (new LinkedHashMap(capacity$iv4));
        for (Object element$iv : seriesById) {
            long key = ((Series) element$iv).getSeriesId();
            seriesMap.put(key, element$iv);
        }
        Iterable queryResolved = new ArrayList();

        // Each query is a type letter ('m' movie, 's' series) followed by the id.
        for (Object element$iv : this.queries) {
            String token = (String) element$iv;
            BannerItem item = null;

            // Everything after the first character must parse as a long. For example "m42" gives
            // id 42 with 'm', while "m" or "mx" gives null and the token is skipped.
            Long tParse = StringsKt.toLongOrNull(StringsKt.drop(token, 1));
            if (tParse != null) {
                long id = tParse.longValue();
                Character ch = StringsKt.firstOrNull(token);
                if (ch != null && ch.charValue() == 'm') {
                    VodStream vod = (VodStream) vodMap.get(id);
                    if (vod != null) {
                        // Only movies that were started but not nearly finished.
                        VodStream movieCheck = null;
                        // A movie needs a saved position above zero and a progress fraction below
                        // 0.95. For example 0.5 qualifies, while 0.97 or an unwatched movie does
                        // not.
                        if (this.repository.watchProgress.getPosition(id) > 0L && this.repository.watchProgress.getProgressFraction(id) < 0.95F) {
                            movieCheck = vod;
                        }
                        if (movieCheck != null) {
                            item = new BannerItem(vod, null, true);
                        }
                    }
                } else if (ch != null && ch.charValue() == 's') {
                    Series series = (Series) seriesMap.get(id);
                    if (series != null) {
                        // Series get no progress check; any id present in the map resolves.
                        item = new BannerItem(null, series, true);
                    }
                }
            }

            if (item != null) {
                ((List) queryResolved).add(item);
            }
        }
        Iterable safeSource = (List) queryResolved;
        Iterable filtered$iv = new ArrayList();

        for (Object element$iv : safeSource) {
            BannerItem banner = (BannerItem) element$iv;
            if (this.filterAdult) {
                VodStream vs = banner.vodStream;

                // The adult check uses the movie name, else the series name, else an empty string.
                String searchText = vs != null ? vs.getName() : null;
                if (searchText == null) {
                    Series se = banner.series;
                    searchText = se != null ? se.getName() : null;
                    if (searchText == null) {
                        searchText = "";
                    }
                }
                if (AdultContentFilter.containsAdultKeyword(searchText)) {
                    continue;
                }
            }
            ((List) filtered$iv).add(element$iv);
        }

        // Filtering happens before the limit, so up to five items can survive even when earlier
        // ones were removed.
        List validResolved = CollectionsKt.take((List<?>) (List) filtered$iv, 5);

        Iterable afterResolved = new ArrayList();
        for (Object x$iv : (List) validResolved) {
            BannerItem banner = (BannerItem) x$iv;

            // Only movie items contribute ids, so resolved series exclude nothing from the poster
            // list.
            Long itemKey = banner.vodStream != null ? new Long(banner.vodStream.getVodId()) : null;
            if (itemKey != null) {
                ((List) afterResolved).add(itemKey);
            }
        }

        Set resolvedVodIds = CollectionsKt.toSet((List<?>) (List) afterResolved);

        Iterable itemIt = vodById;
        List filtered = new ArrayList();
        for (Object element$iv : itemIt) {
            VodStream vs = (VodStream) element$iv;
            String poster = vs.getPoster();
            // A movie qualifies only if its poster is non-blank and its id is not among the
            // resolved movie ids.
            boolean hasPoster = (poster != null && !StringsKt.isBlank(poster)) && !UiHelpers.containsLong(vs.getVodId(), resolvedVodIds);
            if (!hasPoster) {
                continue;
            }
            if (this.filterAdult && AdultContentFilter.containsAdultKeyword(vs.getName())) {
                continue;
            }
            filtered.add(element$iv);
        }

        Iterable sorted = CollectionsKt.sortedWith((List) filtered, new SortComparator2(16));

        Set seen = new HashSet();

        List unique = new ArrayList();
        for (Object element$iv : sorted) {
            VodStream vs = (VodStream) element$iv;
            String normalized = StringsKt.trim(vs.getName()).toString().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
            // Of names that match after trimming and lower-casing, only the first in sorted order
            // is kept. For example "Movie " and "movie" count as one.
            if (seen.add(normalized)) {
                unique.add(element$iv);
            }
        }

        // Keeps up to eight posters after de-duplication. They are built with false, while
        // resolved items carry true.
        Iterable posterItems = CollectionsKt.take((List<?>) (List) unique, 8);

        List posters = new ArrayList(CollectionsKt.collectionSizeOrDefault(posterItems, 10));
        for (Object item : posterItems) {
            VodStream vs = (VodStream) item;
            posters.add(new BannerItem(vs, null, false));
        }

        // Resolved items always come first, so the result holds at most 5 + 8 = 13 items.
        return CollectionsKt.plus((List<BannerItem>) validResolved, (List<BannerItem>) posters);
    }
}
