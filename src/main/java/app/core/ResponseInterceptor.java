/*
 * Before each request, asks DnsResolver to probe addresses for the request's FetchSource host and
 * ignores any exception from that step. It then proceeds with the chain.
 */
package app.core;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class ResponseInterceptor implements Interceptor {
   public final OkHttpClient base;

   public ResponseInterceptor(OkHttpClient base) {
      this.base = base;
   }

   @Override
   public final HttpResponse intercept(InterceptorChain chain) throws IOException {
      OkHttpClient base = this.base;
      ComponentContext context = chain.context;

      try {
         DnsResolver resolver = DnsResolver.INSTANCE;
         DnsResolver.probeAddresses(base, (FetchSource) context.source);
      } catch (Exception ignored) {
      }

      try {
         return chain.proceed(context);
      } catch (SocketTimeoutException timeout) {
         // On a socket timeout for a host that has a preferred address, that host's retryAfter
         // entry is cleared; the timeout is rethrown in every case.
         if (DnsResolver.preferredAddress.containsKey(((FetchSource) context.source).host)) {
            DnsResolver.retryAfter.remove(((FetchSource) context.source).host);
         }

         throw timeout;
      }
   }
}
