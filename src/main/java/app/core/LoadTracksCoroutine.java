/*
 * Suspend lambda that converts the captured list of MusicTrack values into a new list of
 * MusEo.trackItem results, keeps their order, and returns that list as its result. create and
 * invoke rebuild the lambda with the same tracks and screen for each run, and the body never
 * suspends.
 */
package app.core;

import com.lantatix.canales.MusicTrack;
import com.lantatix.canales.temas.original.MusEo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTracksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final List repository;
   public final MusEo items;

   public LoadTracksCoroutine(List tracks, MusEo screen, Continuation completion) {
      super(2, completion);
      this.repository = tracks;
      this.items = screen;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LoadTracksCoroutine(this.repository, this.items, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadTracksCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUiUtils.rethrowFailure(result);
      Iterable item = this.repository;
      // collectionSizeOrDefault presizes the list to the source size when it is a Collection, and
      // to 10 otherwise.
      ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(item, 10));

      // Each element is cast to MusicTrack, so any other element type fails with
      // ClassCastException.
      for (MusicTrack track : (Iterable<MusicTrack>) item) {
         destination.add(MusEo.trackItem(track));
      }

      return destination;
   }
}
