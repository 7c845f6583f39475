/*
 * Runs one search over the content lists and optional live data and returns up to three titled
 * result groups. The query has its marks stripped and is lowercased once, then used for every
 * test. Movies and series match by name prefix or by a linked id found through the pair lists;
 * live channels match by substring on their names. Live channels come from visible categories plus
 * favorites, filtered by the adult setting and hidden categories. Each group is deduplicated,
 * capped at 80 and dropped if empty; the body never suspends, so the list is returned directly.
 */
package app.core;

import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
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

public final class SearchResultsBuilder2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorKaiActivity activity;
    /**
     * When this is null, no live channels are searched.
     */
    public final ProviderConfig liveData;
    public final String query;
    public final ContentLists2 sourceLists;

    public SearchResultsBuilder2(String str, ContentLists2 contentLists2, ProviderConfig liveData, BuscadorKaiActivity buscadorKaiActivity, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.sourceLists = contentLists2;
        this.liveData = liveData;
        this.activity = buscadorKaiActivity;
    }

    /**
     * Strips marks from the candidate str2 and asks UiHelpers.containsLowerCase whether it holds
     * the already-lowered query str, so callers pass the query first.
     */
    public static final boolean matches(String str, String str2) {
        return UiHelpers.containsLowerCase(TextNormalizer.stripMarks(str2), Locale.ROOT, "toLowerCase(...)", str, false);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given scope and continuation and runs it at once, with
        // Unit as the resume value.
        return ((SearchResultsBuilder2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured query, lists, live data and activity; the scope argument is not
        // used.
        ProviderConfig liveData = this.liveData;
        BuscadorKaiActivity buscadorKaiActivity = activity;
        return new SearchResultsBuilder2(query, sourceLists, liveData, buscadorKaiActivity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object objRethrowFailure) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda was resumed with a failure this throws it, so nothing below runs.
        AppUiUtils.rethrowFailure(objRethrowFailure);
        // Locale.ROOT keeps lowercasing independent of the device language.
        String qLower = TextNormalizer.stripMarks(query).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(qLower, "toLowerCase(...)");
        ContentLists2 contentLists2 = sourceLists;

        List arrayList = new ArrayList();
        // In each pair, second is the searchable name and first is an id. The ids of matching
        // main-list pairs are later compared with movie mimeType values.
        for (Object obj2 : contentLists2.mainList) {
            if (matches(qLower, (String) ((kotlin.Pair) obj2).getSecond())) {
                arrayList.add(obj2);
            }
        }
        // collectionSizeOrDefault returns the exact size of a collection, so the list is presized.
        int size = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
        ArrayList arrayList2 = new ArrayList(size);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add((String) ((kotlin.Pair) it.next()).getFirst());
        }
        Set sourceLists2 = CollectionsKt.toSet(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        // The channels pairs are matched the same way, and their ids select series.
        for (Object obj3 : contentLists2.channels) {
            if (matches(qLower, (String) ((kotlin.Pair) obj3).getSecond())) {
                arrayList3.add(obj3);
            }
        }
        int size2 = CollectionsKt.collectionSizeOrDefault(arrayList3, 10);
        ArrayList arrayList4 = new ArrayList(size2);
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            arrayList4.add((String) ((kotlin.Pair) it2.next()).getFirst());
        }
        Set internal2 = CollectionsKt.toSet(arrayList4);
        ArrayList arrayList5 = new ArrayList();
        for (Object obj4 : contentLists2.movies) {
            FileEntry6 fileEntry6 = (FileEntry6) obj4;
            // A movie qualifies by a display-name prefix, tested with ignoreCase false against the
            // lowercased query, or by its mimeType being one of the matched ids.
            if (StringsKt.startsWith(fileEntry6.getDisplayName(), qLower, false) || sourceLists2.contains(fileEntry6.mimeType)) {
                arrayList5.add(obj4);
            }
        }
        HashSet seenMovies = new HashSet();
        ArrayList distinctMovies = new ArrayList();
        for (Object objMovie : arrayList5) {
            // addLongIfAbsent keeps the first movie per size, as in ContentLists2.
            if (UiHelpers.addLongIfAbsent(((FileEntry6) objMovie).size, seenMovies)) {
                distinctMovies.add(objMovie);
            }
        }
        // Ordered by SortComparator4 in mode 0, with TieBreakComparator settling ties, and then
        // cut to the first 80.
        List listTake = CollectionsKt.take(CollectionsKt.sortedWith(distinctMovies, new TieBreakComparator(new SortComparator4(qLower, 0), 0)), 80);
        ArrayList arrayList6 = new ArrayList();
        for (Object obj5 : contentLists2.series) {
            FileEntry6 fileEntry62 = (FileEntry6) obj5;
            // Series use the channel id set and mode 1 in the same way.
            if (StringsKt.startsWith(fileEntry62.getDisplayName(), qLower, false) || internal2.contains(fileEntry62.mimeType)) {
                arrayList6.add(obj5);
            }
        }
        HashSet seenSeries = new HashSet();
        ArrayList distinctSeries = new ArrayList();
        for (Object objSeries : arrayList6) {
            if (UiHelpers.addLongIfAbsent(((FileEntry6) objSeries).size, seenSeries)) {
                distinctSeries.add(objSeries);
            }
        }
        List listTake2 = CollectionsKt.take(CollectionsKt.sortedWith(distinctSeries, new TieBreakComparator(new SortComparator4(qLower, 1), 1)), 80);
        ProviderConfig liveData = this.liveData;
        BuscadorKaiActivity activity = this.activity;
        Iterable listPlus2 = null;

        // Without live data the channel group ends up empty and is later dropped.
        if (liveData != null) {
            VodCatalog vodCatalog = VodCatalog.INSTANCE;
            SettingsStore settingsStore = activity.prefs;
            // If prefs is not yet set, this throws UninitializedPropertyAccessException instead of
            // searching without settings.
            if (settingsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
            boolean adultFilterEnabled = AdultContentFilter.isAdultFilterEnabled(settingsStore);
            Set<String> hiddenCategories = settingsStore.getHiddenCategories();
            ArrayList arrayList7 = new ArrayList();
            for (Object obj6 : liveData.providerCategories) {
                LiveCategory liveCategory = (LiveCategory) obj6;
                // With the adult filter on, a category whose name holds a listed keyword is
                // skipped before the hidden check.
                if (adultFilterEnabled) {
                    AdultContentFilter adultContentFilter2 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.containsAdultKeyword(liveCategory.getCategoryName())) {
                        continue;
                    }
                }
                // Otherwise the category is dropped when its formatted name, uppercased with
                // Locale.ROOT, is in the hidden set.
                if (!UiHelpers.setContainsUpper(TextFormat.format(liveCategory), Locale.ROOT, "toUpperCase(...)", hiddenCategories)) {
                    arrayList7.add(obj6);
                }
            }

            int size3 = CollectionsKt.collectionSizeOrDefault(arrayList7, 10);
            ArrayList arrayList8 = new ArrayList(size3);
            Iterator it3 = arrayList7.iterator();
            while (it3.hasNext()) {
                arrayList8.add(((LiveCategory) it3.next()).getCategoryId());
            }
            // Ids of the categories that passed both tests.
            Set set = CollectionsKt.toSet(arrayList8);
            ArrayList arrayList9 = new ArrayList();
            for (Object obj7 : liveData.channels) {
                LiveStream liveStream = (LiveStream) obj7;
                String categoryId = liveStream.getCategoryId();
                // A null category id becomes empty, so such a channel is kept only if a visible
                // category has an empty id.
                if (categoryId == null) {
                    categoryId = "";
                }
                if (set.contains(categoryId)) {
                    // Channel names are also checked against the adult keywords.
                    if (adultFilterEnabled) {
                        AdultContentFilter adultContentFilter3 = AdultContentFilter.INSTANCE;
                        if (AdultContentFilter.containsAdultKeyword(liveStream.getName())) {
                            continue;
                        }
                    }
                    arrayList9.add(obj7);
                }
            }

            ArrayList arrayList10 = new ArrayList();
            // Favorites bypass the category sets; only the adult test applies, to both the pair's
            // first string and the stream name.
            for (Object obj8 : liveData.favorites) {
                kotlin.Pair pair2 = (kotlin.Pair) obj8;
                if (adultFilterEnabled) {
                    AdultContentFilter adultContentFilter4 = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.containsAdultKeyword((String) pair2.getFirst()) || AdultContentFilter.containsAdultKeyword(((LiveStream) pair2.getSecond()).getName())) {
                        continue;
                    }
                }
                arrayList10.add(obj8);
            }

            int size4 = CollectionsKt.collectionSizeOrDefault(arrayList10, 10);
            ArrayList arrayList11 = new ArrayList(size4);
            Iterator it4 = arrayList10.iterator();
            while (it4.hasNext()) {
                arrayList11.add((LiveStream) ((kotlin.Pair) it4.next()).getSecond());
            }
            // Category channels come first and favorites after, so on a repeated stream id the
            // category entry is the one kept.
            ArrayList listPlus = (ArrayList) CollectionsKt.plus(arrayList9, arrayList11);
            HashSet seenStreams = new HashSet();
            ArrayList distinctStreams = new ArrayList();
            listPlus2 = distinctStreams;
            for (Object objStream : listPlus) {
                if (UiHelpers.addStreamId((LiveStream) objStream, seenStreams)) {
                    distinctStreams.add(objStream);
                }
            }
        }

        // When live data is null the loop below sees no items.
        Iterable iterableOrEmpty = listPlus2 == null ? EmptyList.INSTANCE : listPlus2;

        ArrayList arrayList13 = new ArrayList();
        for (Object objCh : iterableOrEmpty) {
            if (matches(qLower, ((LiveStream) objCh).getName())) {
                arrayList13.add(objCh);
            }
        }

        // Keeps the first 80 matches in list order, unsorted.
        Iterable listTake3 = CollectionsKt.take(arrayList13, 80);
        int iOrDefault = CollectionsKt.collectionSizeOrDefault(listTake3, 10);
        ArrayList uiChannels = new ArrayList(iOrDefault);
        for (Object o2 : listTake3) {
            LiveStream item = (LiveStream) o2;
            String itemCategoryId = item.getCategoryId();
            // Each stream becomes a FileEntry6 with the fixed values shown, plus its id, name,
            // icon and category id, which is empty when null.
            uiChannels.add(new FileEntry6(
                    2,
                    item.getStreamId(),
                    item.getName(),
                    item.getStreamIcon(),
                    itemCategoryId == null ? "" : itemCategoryId,
                    0L,
                    "",
                    0));
        }

            String uiHeaderMovies = activity.getString(R.string.kai_res_peliculas);
            Intrinsics.checkNotNullExpressionValue(uiHeaderMovies, "getString(...)");
            CategoryGroup4 uiState1 = new CategoryGroup4(uiHeaderMovies, listTake);

            String uiHeaderSeries = activity.getString(R.string.kai_res_series);
            Intrinsics.checkNotNullExpressionValue(uiHeaderSeries, "getString(...)");
            CategoryGroup4 uiState2 = new CategoryGroup4(uiHeaderSeries, listTake2);

            String uiHeaderChannels = activity.getString(R.string.kai_res_canales);
            Intrinsics.checkNotNullExpressionValue(uiHeaderChannels, "getString(...)");
            CategoryGroup4 uiState3 = new CategoryGroup4(uiHeaderChannels, uiChannels);

            // In series mode series come first; any other mode, null included, puts movies first.
            // Channels are always last.
            Iterable arrayList14 = Intrinsics.areEqual(activity.mode, "series") ?
                    ArraysKt.asList(new CategoryGroup4[]{uiState2, uiState1, uiState3}) :
                    ArraysKt.asList(new CategoryGroup4[]{uiState1, uiState2, uiState3});

            ArrayList arrayList15 = new ArrayList();
            for (Object o3 : arrayList14) {
                // Groups with no items are removed, so series mode with no movie matches yields
                // series then channels.
                if (!((CategoryGroup4) o3).items.isEmpty()) {
                    arrayList15.add(o3);
                }
            }
            return arrayList15;
    }
}
