/*
 * Coroutine body that searches the activity's loaded lists for query and returns at most 80 items.
 * invoke makes a fresh copy through create and runs invokeSuspend. That filters allResults with
 * NameMatchPredicate variant 0 and maps matches through seriesToItem, then filters results with
 * variant 1 and maps through vodToItem. Series matches come first.
 */
package app.core;

import com.lantatix.canales.SearchActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.sequences.SequencesKt;
import kotlin.coroutines.Continuation;

public final class SearchFlow extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SearchActivity activity;

    public final String query;


    public SearchFlow(SearchActivity searchActivity, String query, Continuation continuation) {
        super(2, continuation);
        this.activity = searchActivity;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchFlow(this.activity, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchFlow) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        SearchActivity activity = this.activity;

        String str = this.query;
        kotlin.sequences.Sequence vodItems = SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(activity.results), new NameMatchPredicate(str, 1)), FilterFunction.vodToItem);
        // Sequences are lazy and take(80) caps the combined stream, so matching stops once 80
        // items exist. For example, 100 series matches give the first 80 series and no VOD items.
        return SequencesKt.toList(SequencesKt.take(SequencesKt.flatten((kotlin.sequences.Sequence) SequencesKt.sequenceOf(new kotlin.sequences.Sequence[]{SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(activity.allResults), new NameMatchPredicate(str, 0)), FilterFunction.seriesToItem), vodItems})), 80));
    }
}
