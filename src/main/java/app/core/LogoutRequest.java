package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Coroutine body that sends the logout call with the code and session key. It returns Unit.INSTANCE
 * whether or not the call succeeds.
 */
public final class LogoutRequest extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $code;

   public LogoutRequest(String code, Continuation continuation) {
      super(2, continuation);
      this.$code = code;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      try {
         ApiRepository repository = ApiRepository.INSTANCE;
         OkHttpClient client = ApiRepository.getClient();
         Request.Builder builder = new Request.Builder();
         String url = HostCache.baseUrl() + "/api/cerrar_sesion";
         builder.url(url + "?code=" + this.$code + "&key=" + ApiRepository.apiKey);
         client.newCall(builder.build()).execute().close();
      } catch (Exception e) {
         // Errors are ignored.
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LogoutRequest(this.$code, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the body directly and returns Unit.INSTANCE, since invokeSuspend never suspends.
      LogoutRequest request = (LogoutRequest) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      request.invokeSuspend(unit);
      return unit;
   }
}
