package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;

import app.core.ZL0;
import app.core.ZR;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.vL;
import app.core.wA0;

/**
 * Appends one movie section, with a title from a string resource, to the given list. It runs to
 * completion in one step without suspending.
 */
public final class LoadMoviesCoroutine extends wA0 implements vL {

   public final ArrayList list;
   public final ChannelSource provider;
   public final BuscarWtActivity activity;

   public LoadMoviesCoroutine(BuscarWtActivity activity, ChannelSource provider, ArrayList list, ar completion) {
      super(2, completion);
      this.activity = activity;
      this.provider = provider;
      this.list = list;
   }

   @Override
   public final ar create(Object value, ar completion) {
      return new LoadMoviesCoroutine(this.activity, this.provider, this.list, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadMoviesCoroutine)this.create((sr)scope, (ar)completion)).invokeSuspend(ZL0.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      tr coroutineSuspended = tr.COROUTINE_SUSPENDED;
      AppUiUtils.rethrowFailure(result);
      // The title is resolved through the activity, so it follows the activity's current locale.
      String title = this.activity.getString(R.string.wt_peliculas);
      ZR.n(title, "getString(...)");
      // The list is mutated in place. The value returned below carries no data; the change to the
      // list is the result.
      BuscarWtActivity.addSection(this.list, title, StreamCatalog.getUniqueStreams("pelis", this.provider), this.provider, 0);
      return ZL0.a;
   }
}
