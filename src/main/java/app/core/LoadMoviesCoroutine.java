/*
 * Suspend lambda that calls BuscarWtActivity.Companion.addSection with the captured list, a
 * localized movies title, the unique "pelis" streams that StreamCatalog2 returns for provider, and
 * the provider itself. create copies the captured activity, provider and list into a new instance
 * bound to the given continuation, and invoke runs that fresh instance. The body has no suspension
 * point, so it finishes in one pass and returns Unit.
 */
package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadMoviesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public final ArrayList list;
   public final ChannelSource provider;
   public final BuscarWtActivity activity;

   public LoadMoviesCoroutine(BuscarWtActivity activity, ChannelSource provider, ArrayList list, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.provider = provider;
      this.list = list;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LoadMoviesCoroutine(this.activity, this.provider, this.list, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadMoviesCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUiUtils.rethrowFailure(result);
      // The title is read from resources at run time, so it follows the device's current language.
      String title = this.activity.getString(R.string.wt_peliculas);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      BuscarWtActivity.Companion.addSection(this.list, title, StreamCatalog2.INSTANCE.getUniqueStreams("pelis", this.provider), this.provider, 0);
      return Unit.INSTANCE;
   }
}
