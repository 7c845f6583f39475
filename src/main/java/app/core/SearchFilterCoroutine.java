/*
 * Runs one search over already loaded catalog data and returns up to three titled result sections
 * for the search screen. Movies and series match either on their own name or on belonging to a
 * category whose name matches. Each of those lists is thinned by time, sorted with a query-aware
 * comparator and capped at 80. Live channels come only from the optional provider account, after
 * hidden categories are removed and, when the filter is enabled, adult categories and names are
 * removed too; they match on name alone, keep provider order, are capped at 80 and become
 * FileEntry2 rows. Sections are ordered by the activity's searchMode and empty ones are dropped,
 * all without a suspension point, so a single invokeSuspend call returns the final list.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * The four captured inputs are final; create copies them into a fresh instance, so each launch
 * starts from the same query, sources, account and activity.
 */
public final class SearchFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorSoloActivity activity;
    public final app.core.ProviderAccount liveData;
    public final String query;
    public final app.core.ContentLists sources;

    public SearchFilterCoroutine(String query, ContentLists sources, app.core.ProviderAccount liveData, BuscadorSoloActivity activity, Continuation continuation) {
        super(2, continuation);
        this.query = query;
        this.sources = sources;
        this.liveData = liveData;
        this.activity = activity;
    }

    /**
     * Strips diacritics from the candidate text and passes it, with Locale.ROOT and the query
     * exactly as given, to UiHelpers.containsLowerCase; the query is not normalized here, so
     * callers pass the stripped, lowercased form that invokeSuspend builds.
     */
    public static final boolean matchesQuery(String str, String str2) {
        return UiHelpers.containsLowerCase(AccentText.stripDiacritics(str2), Locale.ROOT, "toLowerCase(...)", str, false);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchFilterCoroutine(this.query, this.sources, this.liveData, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchFilterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        String query2 = AccentText.stripDiacritics(this.query).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(query2, "toLowerCase(...)");
        app.core.ContentLists contentLists = this.sources;
        // Movie category pairs whose name (second) matches add their first value to set4. Movies whose
        // label is in set4 are kept even when their own name does not match.
        Iterable iterable4 = contentLists.movieCats;
        ArrayList arrayList3 = new ArrayList();
        for (Object next : iterable4) {
            if (matchesQuery(query2, (String) ((kotlin.Pair) next).getSecond())) {
                arrayList3.add(next);
            }
        }
        // Presized to the number of matching categories; collectionSizeOrDefault falls back to 10
        // only when its input is not a Collection.
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            arrayList4.add((String) ((kotlin.Pair) it2.next()).getFirst());
        }
        Set set4 = CollectionsKt.toSet(arrayList4);
        ArrayList arrayList5 = new ArrayList();
        Iterator it3 = contentLists.seriesCats.iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            if (matchesQuery(query2, (String) ((kotlin.Pair) next2).getSecond())) {
                arrayList5.add(next2);
            }
        }
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
        Iterator it4 = arrayList5.iterator();
        while (it4.hasNext()) {
            arrayList6.add((String) ((kotlin.Pair) it4.next()).getFirst());
        }
        // Same lookup built from the series category pairs; it pulls in series entries by label.
        Set set5 = CollectionsKt.toSet(arrayList6);
        ArrayList arrayList7 = new ArrayList();
        Iterator it5 = contentLists.movies.iterator();
        while (it5.hasNext()) {
            Object next3 = it5.next();
            app.core.FileEntry2 fileEntry2 = (app.core.FileEntry2) next3;
            if (matchesQuery(query2, fileEntry2.name) || set4.contains(fileEntry2.label)) {
                arrayList7.add(next3);
            }
        }
        // A movie is kept only when addLongIfAbsent returns true for its time against this set;
        // the set lives for the whole loop, so each entry's outcome depends on the entries before
        // it, and series get their own set below.
        HashSet hashSet = new HashSet();
        ArrayList arrayList8 = new ArrayList();
        for (Object next4 : arrayList7) {
            if (UiHelpers.addLongIfAbsent(((app.core.FileEntry2) next4).time, hashSet)) {
                arrayList8.add(next4);
            }
        }
        // Sorted with a query-aware comparator wrapped in a tie-breaker, then cut to the first 80;
        // take returns every element when fewer remain, and an empty list stays empty.
        List take = CollectionsKt.take(CollectionsKt.sortedWith(arrayList8, new TieBreakComparator(new SortComparator4(query2, 3), 2)), 80);
        ArrayList arrayList9 = new ArrayList();
        Iterator it7 = contentLists.series.iterator();
        while (it7.hasNext()) {
            Object next5 = it7.next();
            app.core.FileEntry2 fileEntry22 = (app.core.FileEntry2) next5;
            // Series use the same name-or-category rule but check set5, so a matched movie
            // category never pulls in series.
            if (matchesQuery(query2, fileEntry22.name) || set5.contains(fileEntry22.label)) {
                arrayList9.add(next5);
            }
        }
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList10 = new ArrayList();
        for (Object next6 : arrayList9) {
            if (UiHelpers.addLongIfAbsent(((app.core.FileEntry2) next6).time, hashSet2)) {
                arrayList10.add(next6);
            }
        }
        // Same sort-and-cap as movies with different comparator arguments, so movies and series
        // are each limited to 80 on their own.
        List take2 = CollectionsKt.take(CollectionsKt.sortedWith(arrayList10, new TieBreakComparator(new SortComparator4(query2, 4), 3)), 80);
        // Stays null when there is no provider account, and then the channel section comes out
        // empty.
        Iterable list3 = null;
        BuscadorSoloActivity buscadorSoloActivity = this.activity;
        app.core.ProviderAccount providerAccount2 = this.liveData;
        if (providerAccount2 != null) {
            app.core.KeyedPageCacheLoader keyedPageCacheLoader = KeyedPageCacheLoader.INSTANCE;
            // The activity's settings store must be initialized before a search with a provider
            // account runs; otherwise an uninitialized-property error naming "prefs" is thrown.
            app.core.SettingsStore settingsStore = buscadorSoloActivity.contentHelper;
            if (settingsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            app.core.AdultContentFilter adultContentFilter = app.core.AdultContentFilter.INSTANCE;
            // Read once, so every category, channel and source below is filtered under the same
            // setting.
            boolean isAdultFilterEnabled = app.core.AdultContentFilter.INSTANCE.isAdultFilterEnabled(settingsStore);
            Set hiddenCategories = settingsStore.getHiddenCategories();
            ArrayList arrayList11 = new ArrayList();
            Iterator it9 = providerAccount2.providerCategories.iterator();
            while (it9.hasNext()) {
                Object next7 = it9.next();
                LiveCategory liveCategory = (LiveCategory) next7;
                if (isAdultFilterEnabled) {
                    app.core.AdultContentFilter adultContentFilter2 = app.core.AdultContentFilter.INSTANCE;
                    if (app.core.AdultContentFilter.INSTANCE.containsAdultKeyword(liveCategory.getCategoryName())) {
                        continue;
                    }
                }
                // A category is dropped when setContainsUpper, given its formatted name and
                // Locale.ROOT, finds it in the hidden set; adult-keyword categories are dropped
                // before this check when the filter is on.
                if (!UiHelpers.setContainsUpper(TextFormat.categoryName(liveCategory), Locale.ROOT, "toUpperCase(...)", hiddenCategories)) {
                    arrayList11.add(next7);
                }
            }
            ArrayList arrayList12 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList11, 10));
            for (Object next : arrayList11) {
                arrayList12.add(((LiveCategory) next).getCategoryId());
            }
            // Holds the ids of visible categories only; a channel passes only when its category id
            // is in this set.
            Set set6 = CollectionsKt.toSet(arrayList12);
            ArrayList arrayList13 = new ArrayList();
            Iterator it10 = providerAccount2.channels.iterator();
            while (it10.hasNext()) {
                Object next8 = it10.next();
                LiveStream channel = (LiveStream) next8;
                String categoryId = channel.getCategoryId();
                // A missing category id becomes "", so such a channel survives only if some
                // visible category has an empty id.
                if (categoryId == null) {
                    categoryId = "";
                }
                if (set6.contains(categoryId)) {
                    if (isAdultFilterEnabled) {
                        app.core.AdultContentFilter adultContentFilter3 = app.core.AdultContentFilter.INSTANCE;
                        if (app.core.AdultContentFilter.INSTANCE.containsAdultKeyword(channel.getName())) {
                            continue;
                        }
                    }
                    arrayList13.add(next8);
                }
            }
            // Source pairs skip the category check entirely: with the adult filter on, a pair is
            // dropped only when its string or its stream's name contains an adult keyword.
            ArrayList arrayList15 = new ArrayList();
            Iterator it11 = providerAccount2.sources.iterator();
            while (it11.hasNext()) {
                Object next9 = it11.next();
                kotlin.Pair pair2 = (kotlin.Pair) next9;
                if (isAdultFilterEnabled) {
                    app.core.AdultContentFilter adultContentFilter4 = app.core.AdultContentFilter.INSTANCE;
                    if (app.core.AdultContentFilter.INSTANCE.containsAdultKeyword((String) pair2.getFirst()) || app.core.AdultContentFilter.INSTANCE.containsAdultKeyword(((LiveStream) pair2.getSecond()).getName())) {
                        continue;
                    }
                }
                arrayList15.add(next9);
            }
            ArrayList arrayList16 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList15, 10));
            for (Object next10 : arrayList15) {
                arrayList16.add((LiveStream) ((kotlin.Pair) next10).getSecond());
            }
            // Channels come before source streams in this list, and each stream is kept only when
            // addStreamId returns true against hashSet3, so earlier entries are decided first.
            ArrayList plus = (ArrayList) CollectionsKt.plus(arrayList13, arrayList16);
            HashSet hashSet3 = new HashSet();
            ArrayList arrayList17 = new ArrayList();
            list3 = arrayList17;
            for (Object next11 : plus) {
                if (UiHelpers.addStreamId((LiveStream) next11, hashSet3)) {
                    arrayList17.add(next11);
                }
            }
        }
        Iterable iterable12 = list3 == null ? EmptyList.INSTANCE : list3;
        ArrayList arrayList18 = new ArrayList();
        for (Object next12 : iterable12) {
            // Live streams match on their own name only; category names play no part here, unlike
            // for movies and series.
            if (matchesQuery(query2, ((LiveStream) next12).getName())) {
                arrayList18.add(next12);
            }
        }
        // Unlike movies and series, channels are not sorted: the first 80 matches in provider
        // order are kept.
        Iterable take3 = CollectionsKt.take(arrayList18, 80);
        ArrayList arrayList19 = new ArrayList(CollectionsKt.collectionSizeOrDefault(take3, 10));
        for (Object next13 : take3) {
            LiveStream liveStream = (LiveStream) next13;
            long streamId = liveStream.getStreamId();
            String name = liveStream.getName();
            String streamIcon = liveStream.getStreamIcon();
            String categoryId2 = liveStream.getCategoryId();
            if (categoryId2 == null) {
                categoryId2 = "";
            }
            // Each stream becomes a FileEntry2 holding its id, name, icon and category id, with
            // the fixed values 2, 0.0, 0L, "" and 0 in the other slots.
            arrayList19.add(new app.core.FileEntry2(2, streamId, name, streamIcon, 0.0d, categoryId2, 0L, "", 0));
        }
        String string = buscadorSoloActivity.getString(R.string.st_res_peliculas);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        app.core.CatalogItem5 catalogItem5 = new app.core.CatalogItem5(string, take);
        String string2 = buscadorSoloActivity.getString(R.string.st_res_series);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        app.core.CatalogItem5 catalogItem52 = new app.core.CatalogItem5(string2, take2);
        String string3 = buscadorSoloActivity.getString(R.string.st_res_canales);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        app.core.CatalogItem5 catalogItem53 = new app.core.CatalogItem5(string3, arrayList19);
        List list;
        // Intrinsics.areEqual is null-safe, so a null searchMode takes the default order; only the
        // exact value "series" puts series first, and channels are last in both orders.
        if (Intrinsics.areEqual(buscadorSoloActivity.searchMode, "series")) {
            list = ArraysKt.toList(new app.core.CatalogItem5[]{catalogItem52, catalogItem5, catalogItem53});
        } else {
            list = ArraysKt.toList(new app.core.CatalogItem5[]{catalogItem5, catalogItem52, catalogItem53});
        }
        Iterable iterable13 = list;
        ArrayList arrayList20 = new ArrayList();
        for (Object next14 : iterable13) {
            // Empty sections are dropped, so the result holds zero to three sections and callers
            // cannot rely on a section's position.
            if (!((app.core.CatalogItem5) next14).items.isEmpty()) {
                arrayList20.add(next14);
            }
        }
        return arrayList20;
    }
}
