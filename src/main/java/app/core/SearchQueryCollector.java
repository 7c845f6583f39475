/*
 * Filters and ranks the search activity's initial items for a query inside a coroutine. The query
 * is split into non-empty words, and items are kept when FilterPredicate accepts them for those
 * words. The kept items are sorted by QuerySelector and then two fixed selectors, mapped, and
 * capped at 150.
 */
package app.core;

import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;

public final class SearchQueryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $query;
    public final BuscadorXuperActivity this$0;

    public SearchQueryCollector(BuscadorXuperActivity buscadorXuperActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.$query = str;
        this.this$0 = buscadorXuperActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchQueryCollector(this.this$0, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchQueryCollector) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result. The body then returns its list directly and never
        // suspends.
        AppUiUtils.rethrowFailure(obj);
        // Splitting on single spaces leaves empty strings for repeated spaces, so " a  b" gives
        // "", "a", "", "b"; the loop drops the empty ones.
        Iterable requestParams = StringsKt.split(this.$query, new String[]{" "}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : requestParams) {
            if (!(((String) obj2).length() == 0)) {
                arrayList.add(obj2);
            }
        }
        // The sequence is lazy, but the sort must see every filtered item, so the 150 limit
        // applies only after the full sort.
        return SequencesKt.toList(SequencesKt.take(SequencesKt.map(SequencesKt.sortedWith(SequencesKt.filter(CollectionsKt.asSequence(this.this$0.getInitialItems()), new FilterPredicate(1, arrayList)), kotlin.comparisons.ComparisonsKt.compareBy(new QuerySelector(this.$query, 1), Selector.KIND_1, Selector.KIND_2)), Selector.KIND_3), 150));
    }
}
