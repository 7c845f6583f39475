/*
 * Decides, as a coroutine body, whether a set of movie groups has enough matches. Two
 * filterByKeywords calls using the shared anime pattern are counted, and the result is true when
 * the counts total three or more. create builds a fresh instance with the same section and groups,
 * and invoke then runs invokeSuspend directly; the body never suspends.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeLiveSection of;
    public final MovieGroups2 state;

    public SearchCoroutine(HomeLiveSection section, MovieGroups2 result, Continuation continuation) {
        super(2, continuation);
        this.of = section;
        this.state = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchCoroutine(this.of, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons type = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value before any work is done.
        ResultKt.throwOnFailure(result);
        MovieGroups2 groups = this.state;
        List firstKeywords = groups.movies;
        Regex animePattern = HomeLiveSection.animePattern;
        ArrayList firstItems = (ArrayList) groups.series;
        // movies and series form the first pair of arguments; only the match count is kept.
        int firstCount = HomeLiveSection.filterByKeywords(firstKeywords, firstItems, animePattern).size();
        ArrayList secondItems = (ArrayList) groups.episodes;
        // trailers and episodes form the second pair. Example: 2 matches from the first call and 1
        // from the second sum to 3 and give true, while 2 and 0 give false.
        return HomeLiveSection.filterByKeywords(groups.trailers, secondItems, animePattern).size() + firstCount >= 3;
    }
}
