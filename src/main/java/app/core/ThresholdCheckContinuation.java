/*
 * A coroutine body that decides whether a MovieGroups2 holds enough titles matching
 * HomeLiveSection.animePattern. It counts the matches from movies plus series and from trailers
 * plus episodes, and returns true when the total reaches three. It never suspends, so the answer
 * comes from the first invokeSuspend.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;

public final class ThresholdCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final HomeLiveSection section;
   public final MovieGroups2 groups;

   public ThresholdCheckContinuation(HomeLiveSection section, MovieGroups2 groups, Continuation completion) {
      super(2, completion);
      this.section = section;
      this.groups = groups;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ThresholdCheckContinuation(this.section, this.groups, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // invoke builds a fresh instance bound to the given completion and runs it at once. create
      // ignores the value because the lambda captures only section and groups.
      return ((ThresholdCheckContinuation)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in on resume is rethrown before any counting starts.
      AppUiUtils.rethrowFailure(result);
      MovieGroups2 groups = this.groups;
      List movies = groups.movies;
      Regex pattern = HomeLiveSection.animePattern;
      ArrayList series = (ArrayList)groups.series;
      this.section.getClass();
      int matchCount = HomeLiveSection.filterByKeywords(movies, series, pattern).size();
      ArrayList episodes = (ArrayList)groups.episodes;
      // For example, 2 matches in the first pair and 1 in the second give 3, so the result is
      // true. A total of 2 gives false.
      return HomeLiveSection.filterByKeywords(groups.trailers, episodes, pattern).size() + matchCount >= 3;
   }
}
