package app.core;

import com.lantatix.canales.SearchActivity;

public final class SearchFlow extends SuspendLambda implements BinaryFunction {
    public final SearchActivity activity;

    public final String query;


    public SearchFlow(SearchActivity searchActivity, String query, Continuation continuation) {
        super(2, continuation);
        this.activity = searchActivity;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a fresh instance carrying the same activity and query.
        return new SearchFlow(this.activity, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchFlow) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any work. The body never suspends.
        AppUiUtils.rethrowFailure(obj);
        SearchActivity activity = this.activity;

        String str = this.query;
        ItemCollection vodItems = SequenceUtils.map(SequenceUtils.filter(ListUtils2.asSequence(activity.results), new QueryMatcher(str, 29)), FilterFunction.vodStreamItem);
        // Series matches from allResults come before VOD matches from activity.results. At most 80
        // items are returned in total.
        return SequenceUtils.toList(SequenceUtils.take(SequenceUtils.flatten(SequenceUtils.sequenceOf(new ItemCollection[]{SequenceUtils.map(SequenceUtils.filter(ListUtils2.asSequence(activity.allResults), new NameMatchPredicate(str, 0)), FilterFunction.seriesItem), vodItems})), 80));
    }
}
