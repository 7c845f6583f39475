/*
 * Runs one search over a movie catalog snapshot and optional live channel results, and returns the
 * non-empty sections among three in a fixed order: pelis matches, extraList matches and channel
 * matches. Catalog lists are filtered by name, cut to one item per size value, sorted and capped
 * at 60. Channel results are first cleared of hidden categories, and of adult content when that
 * filter is on; labeled streams are then merged in, duplicate ids dropped, and the rest filtered
 * by name, capped at 60 and converted to MediaFile2. The body never suspends, so a single
 * invokeSuspend call returns the finished list.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;

public final class SearchRedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorRedActivity activity;
    public final MovieCatalogSnapshot source;
    public final SearchResult filters;
    public final String query;

    public SearchRedSuspend(String str, MovieCatalogSnapshot movieCatalogSnapshot, SearchResult searchResult, BuscadorRedActivity buscadorRedActivity, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.source = movieCatalogSnapshot;
        this.filters = searchResult;
        this.activity = buscadorRedActivity;
    }

    /**
     * Strips diacritics from the candidate str2 and passes it, Locale.ROOT and the needle str to
     * UiHelpers.containsLowerCase. Callers pass a needle already stripped and lowercased with
     * Locale.ROOT, the same preparation invokeSuspend gives the query.
     */
    public static final boolean matches(String str, String str2) {
        return UiHelpers.containsLowerCase(DiacriticStripper.stripDiacritics(str2), Locale.ROOT, "toLowerCase(...)", str, false);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SearchResult searchResult = this.filters;
        BuscadorRedActivity buscadorRedActivity = this.activity;
        return new SearchRedSuspend(this.query, this.source, searchResult, buscadorRedActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchRedSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work starts.
        ResultKt.throwOnFailure(obj);
        String stripDiacritics = DiacriticStripper.stripDiacritics(this.query);
        Locale locale = Locale.ROOT;
        String needle = stripDiacritics.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(needle, "toLowerCase(...)");
        MovieCatalogSnapshot movieCatalogSnapshot = this.source;
        List<MediaFile2> list = movieCatalogSnapshot.pelis;
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            if (matches(needle, ((MediaFile2) next).name)) {
                arrayList.add(next);
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object next2 : arrayList) {
            // An item is kept only when addLongIfAbsent returns true for its size with this set,
            // which starts empty for each search, so list order decides which item of a given size
            // stays.
            if (UiHelpers.addLongIfAbsent(((MediaFile2) next2).size, (Set<Long>) hashSet)) {
                arrayList2.add(next2);
            }
        }
        // Sorts by the key from Mapper(7) and then keeps the first 60; for example, 150 matches
        // give 60 items and 20 matches give all 20.
        List take = CollectionsKt.take(CollectionsKt.sortedBy(arrayList2, new Mapper(7)), 60);
        List<MediaFile2> list2 = movieCatalogSnapshot.extraList;
        ArrayList arrayList3 = new ArrayList();
        for (Object next3 : list2) {
            if (matches(needle, ((MediaFile2) next3).name)) {
                arrayList3.add(next3);
            }
        }
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object next4 : arrayList3) {
            if (UiHelpers.addLongIfAbsent(((MediaFile2) next4).size, (Set<Long>) hashSet2)) {
                arrayList4.add(next4);
            }
        }
        // Same pipeline for extraList, sorted by Mapper(8), with its own dedup set so sizes are
        // not shared between the two lists.
        List take2 = CollectionsKt.take(CollectionsKt.sortedBy(arrayList4, new Mapper(8)), 60);
        BuscadorRedActivity buscadorRedActivity = this.activity;
        SearchResult searchResult = this.filters;
        List list3 = null;
        // Without filters the channel list stays null and becomes empty below, so only the catalog
        // sections can appear.
        if (searchResult != null) {
            PlaylistLoader playlistLoader = PlaylistLoader.INSTANCE;
            SettingsStore settingsStore = buscadorRedActivity.prefs;
            // prefs must be initialized before the search runs; otherwise this throws
            // UninitializedPropertyAccessException.
            if (settingsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
            boolean isAdultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(settingsStore);
            Set<String> hiddenCategories = settingsStore.getHiddenCategories();
            ArrayList arrayList5 = new ArrayList();
            for (Object next5 : searchResult.categories) {
                LiveCategory liveCategory = (LiveCategory) next5;
                // A category is dropped when the adult filter is on and its name has an adult
                // keyword, or when setContainsUpper finds its TextFormat form, with Locale.ROOT,
                // in the hidden categories.
                if (!(isAdultFilterEnabled && AdultContentFilter.containsAdultKeyword(liveCategory.getCategoryName())) && !UiHelpers.setContainsUpper(TextFormat.format(liveCategory), locale, "toUpperCase(...)", hiddenCategories)) {
                    arrayList5.add(next5);
                }
            }
            Iterable<LiveCategory> iterable = (List) arrayList5;
            ArrayList arrayList6 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (LiveCategory category : iterable) {
                arrayList6.add(category.getCategoryId());
            }
            Set set = CollectionsKt.toSet(arrayList6);
            ArrayList arrayList7 = new ArrayList();
            for (Object next6 : searchResult.streams) {
                String categoryId2 = ((LiveStream) next6).getCategoryId();
                // A null category id is treated as "", so such a stream survives only if a visible
                // category has the id "".
                if (categoryId2 == null) {
                    categoryId2 = "";
                }
                if (set.contains(categoryId2)) {
                    if (!isAdultFilterEnabled || !AdultContentFilter.containsAdultKeyword(((LiveStream) next6).getName())) {
                        arrayList7.add(next6);
                    }
                }
            }
            ArrayList arrayList8 = new ArrayList();
            // Labeled streams skip the category check; with the adult filter on, a pair is dropped
            // when either its label or its stream name has an adult keyword.
            for (Object next7 : searchResult.labeledStreams) {
                kotlin.Pair pair = (kotlin.Pair) next7;
                if (!(isAdultFilterEnabled && (AdultContentFilter.containsAdultKeyword((String) pair.getFirst()) || AdultContentFilter.containsAdultKeyword(((LiveStream) pair.getSecond()).getName())))) {
                    arrayList8.add(next7);
                }
            }
            Iterable iterable2 = (List) arrayList8;
            ArrayList arrayList9 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it = iterable2.iterator();
            while (it.hasNext()) {
                arrayList9.add(((kotlin.Pair) it.next()).getSecond());
            }
            // Categorized streams come first, so when an id appears in both lists the copy kept by
            // addStreamId is the categorized one.
            ArrayList plus = (ArrayList) CollectionsKt.plus(arrayList7, arrayList9);
            HashSet hashSet3 = new HashSet();
            ArrayList arrayList10 = new ArrayList();
            for (Object next8 : plus) {
                if (UiHelpers.addStreamId((LiveStream) next8, (Set<? super Long>) hashSet3)) {
                    arrayList10.add(next8);
                }
            }
            list3 = arrayList10;
        }
        if (list3 == null) {
            list3 = EmptyList.INSTANCE;
        }
        List<LiveStream> list4 = list3;
        ArrayList arrayList11 = new ArrayList();
        for (Object next9 : list4) {
            if (matches(needle, ((LiveStream) next9).getName())) {
                arrayList11.add(next9);
            }
        }
        // Channels keep their merged order without sorting, and the name filter runs only after
        // category and adult filtering; at most 60 are converted.
        Iterable take3 = CollectionsKt.take(arrayList11, 60);
        ArrayList arrayList12 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(take3, 10));
        Iterator it2 = take3.iterator();
        while (it2.hasNext()) {
            LiveStream liveStream = (LiveStream) it2.next();
            long streamId = liveStream.getStreamId();
            String name = liveStream.getName();
            String streamIcon = liveStream.getStreamIcon();
            String categoryId3 = liveStream.getCategoryId();
            if (categoryId3 == null) {
                categoryId3 = "";
            }
            // Each stream becomes a MediaFile2 with its id, name, icon and category id, again
            // mapping a null category id to ""; the other arguments are constants.
            arrayList12.add(new MediaFile2(2, streamId, name, streamIcon, 0.0d, categoryId3, 0, "", 0));
        }
        String string = buscadorRedActivity.getString(R.string.rd_res_peliculas);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        NamedSection namedSection4 = new NamedSection(string, take);
        String string2 = buscadorRedActivity.getString(R.string.rd_res_series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        NamedSection namedSection5 = new NamedSection(string2, take2);
        String string3 = buscadorRedActivity.getString(R.string.rd_res_canales);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // Section order is fixed: rd_res_peliculas, then rd_res_series, then rd_res_canales.
        Iterable asList = ArraysKt.asList(new NamedSection[]{namedSection4, namedSection5, new NamedSection(string3, arrayList12)});
        ArrayList arrayList13 = new ArrayList();
        for (Object next10 : asList) {
            // Empty sections are dropped; for example, a query that matches only channels returns
            // a one-element list.
            if (!((NamedSection) next10).items.isEmpty()) {
                arrayList13.add(next10);
            }
        }
        return arrayList13;
    }
}
