/*
 * Coroutine body that builds a mixed list for the home carousel. It loads the sorted movie and
 * series lists with the same filter and interleaves them. create copies the captured screen and
 * filter into a new instance for each start, and invoke runs that instance at once.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class MixedListLoader extends ArityContinuation implements Function2 {
    public final HomeCarouselScreen this$0;
    public final MovieLists2 $filter;

    public MixedListLoader(HomeCarouselScreen homeCarouselScreen, MovieLists2 entity, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeCarouselScreen;
        this.$filter = entity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MixedListLoader(this.this$0, this.$filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MixedListLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUiUtils.rethrowFailure(obj);
        MovieLists2 filter = this.$filter;
        // Both lists are loaded one after the other with the same filter; only the first argument
        // differs.
        List movies = HomeCarouselScreen.loadSortedEntries("pelis", filter);
        List series = HomeCarouselScreen.loadSortedEntries("series", filter);
        ArrayList arrayList = new ArrayList<>();
        // The loop runs up to the longer list's length. With 20 movies and 5 series the result is
        // m1, s1, …, m5, s5, m6, …, m20, 25 entries in all.
        int max = Math.max(movies.size(), series.size());
        // Alternate movies and series, at most 30 entries
        for (int i = 0; i < max && arrayList.size() < 30; i++) {
            FileEntry movie = (FileEntry) CollectionsKt.getOrNull(movies, i);
            if (movie != null) {
                arrayList.add(movie);
            }
            FileEntry show = (FileEntry) CollectionsKt.getOrNull(series, i);
            if (show != null) {
                arrayList.add(show);
            }
        }
        // One iteration can add two entries after the size check, e.g. from 29 to 31, so take cuts
        // the result back to 30.
        return CollectionsKt.take(arrayList, 30);
    }
}
