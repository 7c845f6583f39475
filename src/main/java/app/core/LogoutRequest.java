package app.core;

import app.core.GT;
import app.core.Nf0;
import app.core.ZL0;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.vL;
import app.core.wA0;

/**
 * Coroutine body that sends the logout call with the code and session key. It returns ZL0.a
 * whether or not the call succeeds.
 */
public final class LogoutRequest extends wA0 implements vL {
   public final String $code;

   public LogoutRequest(String code, ar continuation) {
      super(2, continuation);
      this.$code = code;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      tr suspended = tr.COROUTINE_SUSPENDED;
      GT.I(result);
      try {
         ApiRepository repository = ApiRepository.INSTANCE;
         Nf0 client = ApiRepository.getClient();
         RequestBuilder3 builder = new RequestBuilder3(5);
         String url = HostCache.getBaseUrl() + "/api/cerrar_sesion";
         builder.url(url + "?code=" + this.$code + "&key=" + ApiRepository.sessionKey);
         client.c(builder.build()).g().close();
      } catch (Exception e) {
         // Errors are ignored.
      }

      return ZL0.a;
   }

   @Override
   public final ar create(Object value, ar continuation) {
      return new LogoutRequest(this.$code, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the body directly and returns ZL0.a, since invokeSuspend never suspends.
      LogoutRequest request = (LogoutRequest) this.create((sr) scope, (ar) continuation);
      ZL0 unit = ZL0.a;
      request.invokeSuspend(unit);
      return unit;
   }
}
