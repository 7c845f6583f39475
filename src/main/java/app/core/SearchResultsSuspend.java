/*
 * Searches a catalog's movies, its favorites list (shown as series) and, when a channel cache is
 * given, the filtered live channels, and returns titled sections for the search screen. Names are
 * compared after TextNormalizer.stripMarks, with the query stripped and lowercased under
 * Locale.ROOT. Movies and series are de-duplicated on VodItem.length, sorted by size and cut to 80
 * each. Channels keep the first 80 matches in source order and are turned into VodItem entries.
 * Section order follows the activity's content type, and empty sections are dropped.
 */
package app.core;

import kotlin.coroutines.Continuation;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CatalogLists lists;
    public final ChannelCache cache;
    public final BuscadorXdgoActivity activity;
    public final String query;

    /**
     * Kotlin coroutine lambda of arity 2; create copies the captured query, lists, cache and
     * activity into a new instance for each call.
     */
    public SearchResultsSuspend(String query, CatalogLists catalogLists, ChannelCache channelCache, BuscadorXdgoActivity buscadorXdgoActivity, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.lists = catalogLists;
        this.cache = channelCache;
        this.activity = buscadorXdgoActivity;
    }

    /**
     * Only the text is stripped here; the query must already be stripped and lowercased by the
     * caller, as invokeSuspend does.
     */
    public static final boolean matches(String query, String text) {
        return UiHelpers.containsLowerCase(TextNormalizer.stripMarks(text), Locale.ROOT, "toLowerCase(...)", query, false);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchResultsSuspend(this.query, this.lists, this.cache, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create and runs its body with Unit as the resume value.
        return ((SearchResultsSuspend) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtils.rethrowFailure(obj);
        // The query is normalized once here rather than once per compared name.
        String lowerCase = TextNormalizer.stripMarks(this.query).toLowerCase(Locale.ROOT);
        CatalogLists catalogLists = this.lists;
        // Movies matching the query, one per id, at most 80
        ArrayList matchedMovies = new ArrayList();
        for (Object item : catalogLists.movies) {
            if (matches(lowerCase, ((VodItem) item).name)) {
                matchedMovies.add(item);
            }
        }
        HashSet seenMovies = new HashSet();
        ArrayList uniqueMovies = new ArrayList();
        for (Object item : matchedMovies) {
            // An item is kept only when addLongIfAbsent returns true for its length and
            // seenMovies, so de-duplication runs on matches in list order before sorting.
            if (UiHelpers.addLongIfAbsent(((VodItem) item).length, seenMovies)) {
                uniqueMovies.add(item);
            }
        }
        // The sort runs before the cut, so the 80 kept are the first 80 in SortComparator5(27)
        // order.
        List movies = CollectionsKt.take(CollectionsKt.sortedWith(uniqueMovies, new SortComparator5(27)), 80);
        // Series matching the query, one per id, at most 80
        ArrayList matchedSeries = new ArrayList();
        Iterator iterator = catalogLists.favorites.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (matches(lowerCase, ((VodItem) item).name)) {
                matchedSeries.add(item);
            }
        }
        HashSet seenSeries = new HashSet();
        ArrayList uniqueSeries = new ArrayList();
        for (Object item : matchedSeries) {
            if (UiHelpers.addLongIfAbsent(((VodItem) item).length, seenSeries)) {
                uniqueSeries.add(item);
            }
        }
        // SortComparator5(28) compares sizeBytes in descending order, the same as key 27 used for
        // movies.
        List series = CollectionsKt.take(CollectionsKt.sortedWith(uniqueSeries, new SortComparator5(28)), 80);
        Iterable streams = null;
        BuscadorXdgoActivity buscadorXdgoActivity = this.activity;
        ChannelCache channelCache = this.cache;
        // Without a cache, channels fall back to an empty list and their section is dropped at the
        // end.
        if (channelCache != null) {
            SettingsStore settingsStore = buscadorXdgoActivity.prefs;
            if (settingsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // Channels are read only after the prefs check passes, because filterChannels takes
            // the settings store.
            streams = ChannelRepository3.Companion.filterChannels(settingsStore, channelCache);
        }
        Iterable allStreams = streams == null ? EmptyList.INSTANCE : streams;
        ArrayList matchedStreams = new ArrayList();
        for (Object item : allStreams) {
            if (matches(lowerCase, ((LiveStream) item).getName())) {
                matchedStreams.add(item);
            }
        }
        // Channels are neither sorted nor de-duplicated; the first 80 matches in filterChannels
        // order are kept.
        Iterable limitedStreams = CollectionsKt.take(matchedStreams, 80);
        // collectionSizeOrDefault sizes the list from the input, or uses 10 when the size is
        // unknown.
        ArrayList channels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limitedStreams, 10));
        for (LiveStream stream : (Iterable<LiveStream>) limitedStreams) {
            long streamId = stream.getStreamId();
            String name = stream.getName();
            String streamIcon = stream.getStreamIcon();
            String categoryId = stream.getCategoryId();
            // A null category becomes "", and every channel entry is built with the same constants
            // 2, 0L and "".
            if (categoryId == null) {
                categoryId = "";
            }
            channels.add(new VodItem(2, streamId, name, streamIcon, categoryId, 0L, ""));
        }
        CatalogSection catalogSection = new CatalogSection(buscadorXdgoActivity.getString(R.string.xd_res_peliculas), movies);
        CatalogSection catalogSection2 = new CatalogSection(buscadorXdgoActivity.getString(R.string.xd_res_series), series);
        CatalogSection catalogSection3 = new CatalogSection(buscadorXdgoActivity.getString(R.string.xd_res_canales), channels);
        String type = buscadorXdgoActivity.contentType;
        // Content type "series" gives series, movies, channels; any other value, null included,
        // gives movies, series, channels.
        List sections = Intrinsics.areEqual(type, "series") ? CollectionsKt.listOf(catalogSection2, catalogSection, catalogSection3) : CollectionsKt.listOf(catalogSection, catalogSection2, catalogSection3);
        ArrayList nonEmptySections = new ArrayList();
        // Keeps only sections that have items; for example, a query matching only channels returns
        // a single section.
        for (Object section : sections) {
            if (!((CatalogSection) section).items.isEmpty()) {
                nonEmptySections.add(section);
            }
        }
        return nonEmptySections;
    }
}
