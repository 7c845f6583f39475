/*
 * Coroutine body that prepares a search screen's data from catalogue sections. It removes
 * duplicate ids within the movie list and within the third list, appends the extra items, pairs
 * each item with a lower-cased, mark-stripped title and passes the pairs to setInitialItems. It
 * then picks up to 20 popular items, distinct by lower-cased title, from the rated leaders of both
 * lists, falls back to all titles when none is rated, and passes them to setPopularItems. create
 * copies the captured activity, sections and extra items into a fresh instance, and invoke runs
 * that instance.
 */
package app.core;

import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BuscadorXuperActivity activity;
   public final MovieSections sections;
   public final List extraItems;

   public SearchResultsCoroutine2(BuscadorXuperActivity activity, MovieSections sections, List extraItems, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.sections = sections;
      this.extraItems = extraItems;
   }

   public final Continuation create(Object value, Continuation continuation) {
      MovieSections sections = this.sections;
      List extraItems = this.extraItems;
      return new SearchResultsCoroutine2(this.activity, sections, extraItems, continuation);
   }

   public Object invoke(Object scope, Object continuation) {
      return ((SearchResultsCoroutine2)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed earlier result is rethrown here before any list is touched.
      ResultKt.throwOnFailure(result);
      MovieSections sections = this.sections;
      Iterable movies = sections.movies;
      // Keep the first entry of each id
      HashSet movieIds = new HashSet();
      ArrayList uniqueMovies = new ArrayList();
      Iterator iterator = movies.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (UiHelpers.addLongIfAbsent(((CatalogItem)item).id, movieIds)) {
            uniqueMovies.add(item);
         }
      }

      // Ids are de-duplicated per list only, so an id present in both movies and third is kept
      // twice, and extraItems are appended without any check.
      HashSet thirdIds = new HashSet();
      ArrayList uniqueThird = new ArrayList();
      Iterable third = sections.third;
      iterator = third.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (UiHelpers.addLongIfAbsent(((CatalogItem)item).id, thirdIds)) {
            uniqueThird.add(item);
         }
      }

      ArrayList candidates = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(uniqueMovies, uniqueThird), this.extraItems);
      // Presized to the candidate count; titles are lower-cased with Locale.ROOT so the search key
      // does not change with the device locale.
      ArrayList searchItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidates, 10));
      iterator = candidates.iterator();

      while(iterator.hasNext()) {
         CatalogItem item = (CatalogItem)iterator.next();
         String lowerTitle = item.name.toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
         searchItems.add(new Pair2(item, TextNormalizer.stripMarks(lowerTitle)));
      }

      BuscadorXuperActivity activity = this.activity;
      activity.setInitialItems(searchItems);
      List movieList = sections.movies;
      // Popularity works on the raw lists, not the de-duplicated ones: they are sorted with
      // Mapper(14) and cut to the first 400, and then only items rated above zero are kept.
      Iterable topItems = CollectionsKt.take(CollectionsKt.sortedWith(CollectionsKt.plus(movieList, third), new Mapper(14)), 400);
      ArrayList scoredItems = new ArrayList();
      iterator = topItems.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((CatalogItem)item).rating > 0.0D) {
            scoredItems.add(item);
         }
      }

      Iterable sortedScored = CollectionsKt.sortedWith(scoredItems, new Mapper(15));
      // One entry per lower-cased title, at most 20
      HashSet seenTitles = new HashSet();
      ArrayList distinctItems = new ArrayList();
      iterator = sortedScored.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         String lowerTitle = ((CatalogItem)item).name.toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
         // HashSet.add returns false for a title already seen, so of "Alien" and "alien" only the
         // one sorted first survives.
         if (seenTitles.add(lowerTitle)) {
            distinctItems.add(item);
         }
      }

      List popular = CollectionsKt.take(distinctItems, 20);
      if (popular.isEmpty()) {
         // Nothing has a score: fall back to all titles
         Iterable sortedAll = CollectionsKt.sortedWith(CollectionsKt.plus(movieList, third), new Mapper(16));
         HashSet allTitles = new HashSet();
         ArrayList distinctAll = new ArrayList();
         iterator = sortedAll.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            String lowerTitle = ((CatalogItem)item).name.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
            if (allTitles.add(lowerTitle)) {
               distinctAll.add(item);
            }
         }

         popular = CollectionsKt.take(distinctAll, 20);
      }

      activity.setPopularItems(popular);
      return Unit.INSTANCE;
   }
}
