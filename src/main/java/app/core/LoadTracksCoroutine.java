package app.core;

import com.lantatix.canales.MusicTrack;
import com.lantatix.canales.temas.original.MusEo;

import java.util.ArrayList;
import java.util.List;

import app.core.ZL0;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.uo;
import app.core.vL;
import app.core.wA0;

/**
 * Maps each track to a list item in one pass without suspending. The result is a new list in the
 * tracks' order.
 */
public final class LoadTracksCoroutine extends wA0 implements vL {

   public final List repository;
   public final MusEo items;

   public LoadTracksCoroutine(List tracks, MusEo screen, ar completion) {
      super(2, completion);
      this.repository = tracks;
      this.items = screen;
   }

   @Override
   public final ar create(Object value, ar completion) {
      return new LoadTracksCoroutine(this.repository, this.items, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call goes through create, so it runs on a fresh instance that carries the same tracks
      // and screen.
      return ((LoadTracksCoroutine)this.create((sr)scope, (ar)completion)).invokeSuspend(ZL0.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      tr coroutineSuspended = tr.COROUTINE_SUSPENDED;
      // The resume result is only passed to AppUiUtils.rethrowFailure; it is not otherwise used.
      AppUiUtils.rethrowFailure(result);
      Iterable item = this.repository;
      ArrayList destination = new ArrayList(uo.r0(item, 10));

      for (MusicTrack track : (Iterable<MusicTrack>) item) {
         destination.add(MusEo.trackItem(track));
      }

      return destination;
   }
}
