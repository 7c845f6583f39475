/*
 * Works out, from a loaded CatalogResult, which poster URL goes with each key, and returns a Pair2
 * of that key-to-URL map and a summary string. Movies and series are first deduplicated by title
 * through PlayerController. The map then gets pairPosters' entries for the movies, the first
 * series under series, and one item each for kids, conciertos and grabados built by
 * CatalogBuilder2. It also gets a favs pick from the saved lists and a buscar text of up to four
 * items. The summary joins pairPosters' output with the first series id.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class HomeDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies deduplication and poster pairing, and through apiClient the saved id lists.
     */
    public final PlayerController repository;
    public final CatalogResult input;
    public final ContentOptions options;

    public HomeDataLoader(PlayerController homeRowsPresenter, CatalogResult catalogResult, ContentOptions contentOptions, Continuation continuation) {
        super(2, continuation);
        this.repository = homeRowsPresenter;
        this.input = catalogResult;
        this.options = contentOptions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CatalogResult catalogResult = this.input;
        ContentOptions contentOptions = this.options;
        return new HomeDataLoader(this.repository, catalogResult, contentOptions, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeDataLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CatalogResult catalogResult = this.input;
        List movies = catalogResult.movies;
        PlayerController homeRowsPresenter = this.repository;
        // Movies and series are deduplicated separately; later lookups mix the deduplicated and
        // the raw lists.
        List dedupeByTitle = PlayerController.dedupeByTitle(homeRowsPresenter, movies);
        List series = catalogResult.series;
        List dedupeByTitle2 = PlayerController.dedupeByTitle(homeRowsPresenter, series);
        // A later put replaces an earlier one under the same key, so the order of the steps below
        // decides which URL a shared key keeps.
        HashMap hashMap = new HashMap();
        Iterator it = homeRowsPresenter.pairPosters(dedupeByTitle).iterator();
        while (it.hasNext()) {
            Pair2 pair = (Pair2) it.next();
            String str = (String) pair.first;
            String str2 = ((MasterItem) pair.second).posterUrl;
            // pairPosters must yield items with a non-null poster, or checkNotNull throws.
            Intrinsics.checkNotNull(str2);
            hashMap.put(str, str2);
        }
        MasterItem masterItem = (MasterItem) CollectionsKt.firstOrNull(dedupeByTitle2);
        if (masterItem != null) {
            String str3 = masterItem.posterUrl;
            // When there is a first deduplicated series, its poster must be non-null, or this
            // throws.
            Intrinsics.checkNotNull(str3);
            hashMap.put("series", str3);
        }
        Iterator it2 = ArraysKt.asList(new String[]{"kids", "conciertos", "grabados"}).iterator();
        while (it2.hasNext()) {
            String str4 = (String) it2.next();
            CatalogBuilder2 catalogBuilder2 = CatalogBuilder2.INSTANCE;
            // Each key builds its sections with an empty list as the last argument, and items are
            // flattened across all sections in order.
            List sections = catalogBuilder2.buildSectionsWithDefaults(str4, catalogResult, this.options, CollectionsKt.emptyList());
            Iterator it3 = SequencesKt.flatMapIterable(CollectionsKt.asSequence(sections), (kotlin.jvm.functions.Function1) EmptyComparator.FLATTEN_ITEMS).iterator();
            // First item that is not of kind 2 and has a poster
            Object found = null;
            while (it3.hasNext()) {
                Object next = it3.next();
                MasterItem masterItem2 = (MasterItem) next;
                if (masterItem2.type != 2) {
                    String str5 = masterItem2.posterUrl;
                    if (str5 != null && !StringsKt.isBlank(str5)) {
                        found = next;
                        break;
                    }
                }
            }
            MasterItem masterItem3 = (MasterItem) found;
            if (masterItem3 != null) {
                String str6 = masterItem3.posterUrl;
                Intrinsics.checkNotNull(str6);
                hashMap.put(str4, str6);
            }
        }
        // Saved ids come from apiClient and are turned into sets for membership tests.
        Set set = CollectionsKt.toSet(homeRowsPresenter.apiClient.getIdList("mylist_movies"));
        Set set2 = CollectionsKt.toSet(homeRowsPresenter.apiClient.getIdList("mylist_series"));
        // Favorites search the raw movie list, not the deduplicated one; the first saved movie
        // with a non-blank poster wins.
        Iterator iterator = movies.iterator();
        Object foundMovie;
        while (true) {
            if (!iterator.hasNext()) {
                foundMovie = null;
                break;
            }
            foundMovie = iterator.next();
            MasterItem masterItem4 = (MasterItem) foundMovie;
            if (UiHelpers.containsLong(masterItem4.id, set)) {
                String str7 = masterItem4.posterUrl;
                if (str7 != null && !StringsKt.isBlank(str7)) {
                    // On a match, the loop exits with foundMovie still holding that item.
                    break;
                }
            }
        }
        MasterItem masterItem5 = (MasterItem) foundMovie;
        if (masterItem5 == null) {
            Iterator iterator2 = series.iterator();
            Object foundSeries;
            while (true) {
                if (!iterator2.hasNext()) {
                    foundSeries = null;
                    break;
                }
                foundSeries = iterator2.next();
                MasterItem masterItem6 = (MasterItem) foundSeries;
                if (UiHelpers.containsLong(masterItem6.id, set2)) {
                    String str8 = masterItem6.posterUrl;
                    if (str8 != null && !StringsKt.isBlank(str8)) {
                        break;
                    }
                }
            }
            MasterItem masterItem7 = (MasterItem) foundSeries;
            // With no saved movie or series, the second deduplicated movie is used; a list with
            // fewer than two gives null and no favs entry.
            masterItem5 = masterItem7 == null ? (MasterItem) CollectionsKt.getOrNull(dedupeByTitle, 1) : masterItem7;
        }
        if (masterItem5 != null) {
            String str9 = masterItem5.posterUrl;
            Intrinsics.checkNotNull(str9);
            hashMap.put("favs", str9);
        }
        // Interleaves the first three of each deduplicated list, drops gaps and keeps four. For
        // example, movies M0, M1, M2 and series S0 give M0, S0, M1, M2.
        List take = CollectionsKt.take(ArraysKt.filterNotNull(new MasterItem[]{(MasterItem) CollectionsKt.getOrNull(dedupeByTitle, 0), (MasterItem) CollectionsKt.getOrNull(dedupeByTitle2, 0), (MasterItem) CollectionsKt.getOrNull(dedupeByTitle, 1), (MasterItem) CollectionsKt.getOrNull(dedupeByTitle2, 1), (MasterItem) CollectionsKt.getOrNull(dedupeByTitle, 2), (MasterItem) CollectionsKt.getOrNull(dedupeByTitle2, 2)}), 4);
        // An empty pick becomes null, so no buscar key is written.
        if (!(!take.isEmpty())) {
            take = null;
        }
        if (take != null) {
            // Each item becomes one line via ITEM_TO_LINE; the -1 limit means nothing is
            // truncated, so the ellipsis is never used.
            hashMap.put("buscar", CollectionsKt.joinToString(take, "\n", "", "", -1, "...", (kotlin.jvm.functions.Function1) EmptyComparator.ITEM_TO_LINE));
        }
        String joinToString = CollectionsKt.joinToString(homeRowsPresenter.pairPosters(dedupeByTitle), ",", "", "", -1, "...", (kotlin.jvm.functions.Function1) EmptyComparator.PAIR_TO_TEXT);
        MasterItem masterItem8 = (MasterItem) CollectionsKt.firstOrNull(dedupeByTitle2);
        // The second value is the joined pairs, a bar, then the first series id, with 0 when there
        // are no series.
        return new Pair2(hashMap, joinToString + "|" + (masterItem8 != null ? masterItem8.id : 0L));
    }
}
