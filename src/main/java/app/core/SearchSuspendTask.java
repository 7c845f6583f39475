/*
 * Suspend lambda that searches a movie catalog and, optionally, one channel category for a query,
 * and returns the non-empty result groups. The query is accent-stripped and lower-cased once, and
 * each candidate title goes through containsIgnoreCase. Movies and series are deduplicated by id,
 * sorted with Mapper comparators and capped at 60. Channels are loaded through the activity's
 * prefs, capped at 60 and turned into RecommendationItem rows. Each list is wrapped in an
 * ActorGroup labelled from string resources, always in the order movies, series, channels.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class SearchSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String query;

    public final MovieLists catalog;

    public final AccountChannels category;

    public final BuscadorFlujoActivity activity;

    public SearchSuspendTask(String str, MovieLists movieLists, AccountChannels accountChannels, BuscadorFlujoActivity buscadorFlujoActivity, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.catalog = movieLists;
        this.category = accountChannels;
        this.activity = buscadorFlujoActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchSuspendTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public static final boolean containsIgnoreCase(String str, String str2) {
        // Only the candidate (str2) is accent-stripped here; the query (str) is passed as given,
        // so callers must supply it already normalized, as invokeSuspend does.
        return UiHelpers.containsLowerCase(AccentStripper.stripAccents(str2), Locale.ROOT, "toLowerCase(...)", str, false);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtils.rethrowFailure(obj);
        // The query is normalized once, outside the loops, and reused for every title.
        String normalized = AccentStripper.stripAccents(this.query).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
        MovieLists catalog = this.catalog;
        ArrayList movieMatches = new ArrayList();
        for (Object item : (Iterable) catalog.movies) {
            if (SearchSuspendTask.containsIgnoreCase(normalized, ((RecommendationItem) item).getTitle())) {
                movieMatches.add(item);
            }
        }
        HashSet seenMovies = new HashSet();
        ArrayList uniqueMovies = new ArrayList();
        for (Object item : movieMatches) {
            // Entries sharing an id are collapsed, and the first one in catalog order is
            // kept.
            if (UiHelpers.addLongIfAbsent(((RecommendationItem) item).getId(), seenMovies)) {
                uniqueMovies.add(item);
            }
        }
        // Sorting happens after deduplication, then at most the first 60 are kept; shorter lists
        // are kept whole.
        List movies = CollectionsKt.take(CollectionsKt.sortedWith(uniqueMovies, new Mapper(3)), 60);
        ArrayList seriesMatches = new ArrayList();
        // Items in catalog.genres make up the second group, which is labelled with the series
        // string.
        Iterator iterator = catalog.genres.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (SearchSuspendTask.containsIgnoreCase(normalized, ((RecommendationItem) next).getTitle())) {
                seriesMatches.add(next);
            }
        }
        HashSet seenSeries = new HashSet();
        ArrayList uniqueSeries = new ArrayList();
        for (Object item : seriesMatches) {
            if (UiHelpers.addLongIfAbsent(((RecommendationItem) item).getId(), seenSeries)) {
                uniqueSeries.add(item);
            }
        }
        List series = CollectionsKt.take(CollectionsKt.sortedWith(uniqueSeries, new Mapper(4)), 60);
        Iterable channels = null;
        final BuscadorFlujoActivity activity = this.activity;
        final AccountChannels category = this.category;
        // Without a category no channels are loaded, so the channel group stays empty and is
        // dropped at the end.
        if (category != null) {
            final SettingsStore prefs = activity.prefs;
            // Throws if the activity's prefs field has not been set yet.
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            channels = ChannelRepo.loadChannels(prefs, category);
        }
        Iterable channelSource = channels == null ? EmptyList.INSTANCE : channels;
        ArrayList channelMatches = new ArrayList();
        for (Object item : channelSource) {
            if (SearchSuspendTask.containsIgnoreCase(normalized, ((LiveStream) item).getName())) {
                channelMatches.add(item);
            }
        }
        // Channels are not sorted, so the first 60 matches in load order are kept.
        Iterable limitedChannels = CollectionsKt.take(channelMatches, 60);
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(limitedChannels, 10));
        for (Object item : limitedChannels) {
            LiveStream stream = (LiveStream) item;
            long streamId = stream.getStreamId();
            String name = stream.getName();
            String streamIcon = stream.getStreamIcon();
            String categoryId = stream.getCategoryId();
            // A missing category id becomes an empty string so the row always has one.
            if (categoryId == null) {
                categoryId = "";
            }
            // Channels become RecommendationItem rows, so all three groups hold the same row type.
            rows.add(new RecommendationItem(2, streamId, name, streamIcon, 0.0, categoryId, 0L, "", 0));
        }
        String moviesLabel = activity.getString(R.string.fj_res_peliculas);
        Intrinsics.checkNotNullExpressionValue(moviesLabel, "getString(...)");
        ActorGroup moviesGroup = new ActorGroup(moviesLabel, movies);
        String seriesLabel = activity.getString(R.string.fj_res_series);
        Intrinsics.checkNotNullExpressionValue(seriesLabel, "getString(...)");
        ActorGroup seriesGroup = new ActorGroup(seriesLabel, series);
        String channelsLabel = activity.getString(R.string.fj_res_canales);
        Intrinsics.checkNotNullExpressionValue(channelsLabel, "getString(...)");
        // The group order is fixed here, and the filter below keeps that order.
        Iterable groups = ArraysKt.asList(new ActorGroup[] { moviesGroup, seriesGroup, new ActorGroup(channelsLabel, rows) });
        ArrayList result = new ArrayList();
        for (Object group : groups) {
            // Groups with no items are dropped, so the result can hold from zero to three groups.
            if (!((ActorGroup) group).actors.isEmpty()) {
                result.add(group);
            }
        }
        return result;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // The new instance keeps the same query, catalog, category and activity; only the
        // continuation changes.
        return new SearchSuspendTask(this.query, this.catalog, this.category, this.activity, continuation);
    }
}
