/*
 * Searches a movie catalog, and optionally a live-stream catalog, for a text query and returns
 * headed result groups. invokeSuspend normalizes the query once, then filters movies and trailers
 * by title, removes repeated ids, sorts each list and keeps 60 of each. When a category is set it
 * also filters live streams by name and converts up to 60 of them into LatinoItem rows. The three
 * lists become groups in a fixed order, and groups with no items are dropped. create copies the
 * captured inputs into a fresh instance, which invoke then runs.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public final class LatinoSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final MovieGroups2 catalog;
    public final AccountData category;
    public final BuscadorLatinoActivity activity;

    public LatinoSearchCoroutine(String query, MovieGroups2 catalog, AccountData category, BuscadorLatinoActivity activity, Continuation completion) {
        super(2, completion);
        this.query = query;
        this.catalog = catalog;
        this.category = category;
        this.activity = activity;
    }

    // True when the normalized, lower-cased value contains the already lower-cased query.
    public static final boolean matches(String query, String value) {
        // Only value is normalized here; the caller must pass a query that is already stripped and
        // lower-cased, as invokeSuspend does once before its loops.
        return UiHelpers.containsLowerCase(TextNormalizer.stripMarks(value), Locale.ROOT, "toLowerCase(...)", query, false);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LatinoSearchCoroutine(this.query, this.catalog, this.category, this.activity, completion);
    }

    @Override
    public Object invoke(Object value, Object value2) {
        return ((LatinoSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object suspend_marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        String t = TextNormalizer.stripMarks(this.query).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(t, "toLowerCase(...)");
        MovieGroups2 catalog = this.catalog;

        Iterable movies = catalog.movies;
        ArrayList matchedMovies = new ArrayList();
        for (Object item : movies) {
            if (LatinoSearchCoroutine.matches(t, ((LatinoItem) item).title)) {
                matchedMovies.add(item);
            }
        }
        // Distinct-by-id pass: an item is kept only when addLongIfAbsent returns true for its id
        // against this shared set.
        HashSet movieIds = new HashSet();
        ArrayList result = new ArrayList();
        for (Object item : matchedMovies) {
            if (UiHelpers.addLongIfAbsent(((LatinoItem) item).id, movieIds)) {
                result.add(item);
            }
        }
        // Sorting happens after de-duplication and before the cap, so with 100 distinct matches
        // the 60 kept are the first 60 in Mapper(5)'s order.
        List movieResults = CollectionsKt.take(CollectionsKt.sortedBy(result, new Mapper(5)), 60);

        ArrayList matchedTrailers = new ArrayList();
        Iterator iterator = catalog.trailers.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (LatinoSearchCoroutine.matches(t, ((LatinoItem) item).title)) {
                matchedTrailers.add(item);
            }
        }
        HashSet trailerIds = new HashSet();
        ArrayList result2 = new ArrayList();
        for (Object item : matchedTrailers) {
            if (UiHelpers.addLongIfAbsent(((LatinoItem) item).id, trailerIds)) {
                result2.add(item);
            }
        }
        // Trailers go through the same pipeline, sorted by Mapper(6) and capped at 60.
        List trailerResults = CollectionsKt.take(CollectionsKt.sortedBy(result2, new Mapper(6)), 60);

        Iterable source = null;
        BuscadorLatinoActivity activity = this.activity;
        AccountData category = this.category;
        // Live streams are searched only when a category was given. An unset navigator throws
        // instead of giving an empty result, and a null catalog from filterCatalog becomes an
        // empty list.
        if (category != null) {
            SettingsStore prefs = activity.navigator;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            source = LiveCatalogRepository.INSTANCE.filterCatalog(prefs, category);
        }
        Iterable streams = source == null ? kotlin.collections.CollectionsKt.emptyList() : source;
        ArrayList matchedStreams = new ArrayList();
        for (Object item : streams) {
            if (LatinoSearchCoroutine.matches(t, ((LiveStream) item).getName())) {
                matchedStreams.add(item);
            }
        }
        // Streams keep catalog order and are neither de-duplicated nor sorted; only the first 60
        // matches are converted.
        Iterable list3 = CollectionsKt.take(matchedStreams, 60);
        ArrayList prev = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
        for (LiveStream liveStream : (Iterable<LiveStream>) list3) {
            long streamId = liveStream.getStreamId();
            String name = liveStream.getName();
            String streamIcon = liveStream.getStreamIcon();
            String categoryId = liveStream.getCategoryId();
            // A missing category id becomes an empty string, so the LatinoItem always gets a
            // non-null value.
            if (categoryId == null) {
                categoryId = "";
            }
            prev.add(new LatinoItem(2, streamId, name, streamIcon, 0.0d, categoryId, 0L, "", 0));
        }

        String string = activity.getString(R.string.lt_res_peliculas);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ChannelGroup19 movieGroup = new ChannelGroup19(string, movieResults);
        String string2 = activity.getString(R.string.lt_res_series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        ChannelGroup19 seriesGroup = new ChannelGroup19(string2, trailerResults);
        String string3 = activity.getString(R.string.lt_res_canales);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");

        // The group order is fixed: movies, then catalog.trailers under the series heading, then
        // channels. The returned list is empty when nothing matched.
        Iterable groups = ArraysKt.toList(new ChannelGroup19[]{
                movieGroup,
                seriesGroup,
                new ChannelGroup19(string3, prev)
        });
        ArrayList nonEmptyGroups = new ArrayList();
        for (Object item : groups) {
            if (!((ChannelGroup19) item).items.isEmpty()) {
                nonEmptyGroups.add(item);
            }
        }
        return nonEmptyGroups;
    }
}
