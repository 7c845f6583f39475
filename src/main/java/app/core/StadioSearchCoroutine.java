/*
 * Coroutine body that builds a search index for a BuscadorStadioActivity. It picks the entries to
 * search by the activity's mode and removes duplicates. It then pairs each entry with lowercased
 * text made of its name and category name. The whole job runs in one invokeSuspend call without
 * suspending, and the result is a list of Pair2(entry, searchText).
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.collections.MapsKt;

public final class StadioSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscadorStadioActivity activity;
    public final MovieLists2 sources;
    public final List streams;

    public StadioSearchCoroutine(BuscadorStadioActivity buscadorStadioActivity, MovieLists2 movieLists2, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = buscadorStadioActivity;
        this.sources = movieLists2;
        this.streams = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance holding the same activity, sources and streams, bound to the
        // given continuation.
        return new StadioSearchCoroutine(this.activity, this.sources, this.streams, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs its body at once, with Unit as
        // the result argument.
        return ((StadioSearchCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        int i = BuscadorStadioActivity.N;
        BuscadorStadioActivity buscadorStadioActivity = this.activity;
        buscadorStadioActivity.getClass();
        MovieLists2 movieLists2 = this.sources;
        // Both name maps are copied up front and later looked up by each entry's tiempo: type 0
        // entries use the favorites map, and type 1 entries use the watched map.
        Map firstCategoryNames = MapsKt.toMap(movieLists2.favorites);
        Map secondCategoryNames = MapsKt.toMap(movieLists2.watched);
        String mode = buscadorStadioActivity.mode;
        Iterable movies = movieLists2.movies;
        Iterable pending = movieLists2.pending;
        // pending is the default selection. Mode "series" keeps it, "pelis" uses movies alone, and
        // "kids" asks CatalogFilter for its distinct kids items.
        Iterable items = pending;
        selection:
        {
            if (mode != null) {
                switch (mode) {
                    case "pelis":
                        items = movies;
                        break selection;
                    case "kids":
                        CatalogFilter catalogFilter = CatalogFilter.INSTANCE;
                        items = CatalogFilter.INSTANCE.distinctItems("kids", movieLists2);
                        break selection;
                    case "series":
                        break selection;
                }
            }
            // Any other mode searches the live streams together with both lists
            Iterable<LiveStream> streamList = this.streams;
            // Live streams become FileEntry objects built with type 2, with an empty string in
            // place of a null category id. They are followed by movies and then the pending list,
            // and this path is also taken when mode is null.
            ArrayList streamEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(streamList, 10));
            for (LiveStream liveStream : streamList) {
                String categoryId = liveStream.getCategoryId();
                FileEntry fileEntry = new FileEntry(2, liveStream.getStreamId(), liveStream.getName(), liveStream.getStreamIcon(), 0.0d, categoryId == null ? "" : categoryId, 0L, "", 0);
                streamEntries.add(fileEntry);
            }
            items = CollectionsKt.plus(CollectionsKt.plus(streamEntries, movies), items);
        }
        HashSet seen = new HashSet();
        ArrayList distinct = new ArrayList();
        Iterator it = items.iterator();
        while (true) {
            Object obj2 = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            FileEntry fileEntry2 = (FileEntry) next;
            // Deduplication key is id·10¹⁰ + fecha (the item's id). id 2 with fecha 7 gives 20000000007.
            // Entries with equal keys keep only the first one seen.
            if (seen.add((((long) fileEntry2.id) * 10000000000L) + fileEntry2.fecha)) {
                obj2 = next;
            }
            if (obj2 != null) {
                distinct.add(obj2);
            }
        }
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));
        Iterator it2 = distinct.iterator();
        while (it2.hasNext()) {
            FileEntry fileEntry3 = (FileEntry) it2.next();
            int type = fileEntry3.id;
            String label = fileEntry3.tiempo;
            String categoryName = null;
            // Types other than 0 and 1, such as the live stream entries, have no name map and end
            // up with an empty category.
            if (type != 0) {
                if (type == 1) {
                    categoryName = (String) secondCategoryNames.get(label);
                }
            } else {
                categoryName = (String) firstCategoryNames.get(label);
            }
            if (categoryName == null) {
                categoryName = "";
            }
            // Joins the name and category with " | " and passes the result through
            // TextNormalizer.stripMarks. It then lowercases with Locale.ROOT so the result does
            // not depend on the device language.
            String searchText = TextNormalizer.stripMarks(fileEntry3.nombre + " | " + categoryName).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(searchText, "toLowerCase(...)");
            result.add(new Pair2(fileEntry3, searchText));
        }
        return result;
    }
}
