/*
 * Resolves host names for OkHttp and keeps per-host address preferences in four shared static
 * maps. probeAddresses handles player_api.php URLs that carry a username and password. It tries
 * each resolved address in turn through tryAddress, records the first one that answers as the
 * host's preferred address, and marks the failing ones as bad. retryAfter limits how often each
 * host is probed, and probeLocks gives each host one monitor so concurrent callers do not probe
 * the same host at once. lookup reads preferredAddress and sorts multi-address results with
 * PeerAddressComparator.
 */
package app.core;

import okhttp3.OkHttpClient;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

public final class DnsResolver implements okhttp3.Dns {
   public static final DnsResolver INSTANCE = new DnsResolver();
   /**
    * Maps an InetAddress to a millisecond time, taken from nanoTime, until which it counts as
    * failed. An address is removed once a later probe succeeds on it.
    */
   public static final ConcurrentHashMap badAddresses = new ConcurrentHashMap();
   /**
    * Maps a host name to the last address that answered a probe. The entry is removed when every
    * address of that host fails.
    */
   public static final ConcurrentHashMap preferredAddress = new ConcurrentHashMap();
   /**
    * Maps a host name to the millisecond time before which probeAddresses returns without probing.
    * That is 10 minutes after a success or a single-address host, and 1 minute after all addresses
    * failed.
    */
   public static final ConcurrentHashMap retryAfter = new ConcurrentHashMap();
   /**
    * Holds one lock object per host, created on first need. Entries are added but never removed in
    * this class.
    */
   public static final ConcurrentHashMap probeLocks = new ConcurrentHashMap();

   /**
    * Returns true when a GET forced onto addr alone gets any HTTP response, even an error status,
    * and false on IOException. The pool keeps no idle connections, so a socket is never reused for
    * another address. Redirects and retries are off, so the outcome reflects this one address.
    */
   public static final boolean tryAddress(OkHttpClient base, okhttp3.HttpUrl url, InetAddress addr) {
      OkHttpClient.Builder builder = base.newBuilder();
      builder.dns(hostname -> Collections.singletonList(addr));
      builder.connectionPool(new okhttp3.ConnectionPool(0, 1L, TimeUnit.SECONDS));
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Allows 8 s to connect and 8 s to read, with 16 s as the limit for the whole call.
      builder.connectTimeout(8000L, unit);
      builder.readTimeout(8000L, unit);
      builder.callTimeout(16000L, unit);
      builder.followRedirects(false);
      builder.followSslRedirects(false);
      builder.retryOnConnectionFailure(false);
      OkHttpClient client = new OkHttpClient(builder);

      try {
         // The call below throws IOException without declaring it
         if(false) {
            throw new IOException();
         }

         Map tagMap = new LinkedHashMap();
         ArrayList namesAndValues = new ArrayList(20);
         okhttp3.Headers headers = okhttp3.Headers.of((String[])namesAndValues.toArray(new String[0]));
         byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
         Map tags;
         if(tagMap.isEmpty()) {
            tags = MapsKt.emptyMap();
         } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(tagMap));
            Intrinsics.checkNotNullExpressionValue(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
         }
         // Closes the response at once, because only whether execute completes matters.
         client.newCall(new okhttp3.Request(url, "GET", headers, null, tags)).execute().close();
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   public static final void probeAddresses(OkHttpClient base, okhttp3.HttpUrl url) {
      String host = url.host();
      Number retryAt = (Long)retryAfter.get(host);
      long retryAtMillis = (retryAt == null ? Long.valueOf(0L) : retryAt).longValue();
      // These times are monotonic milliseconds from nanoTime and compare only within this process.
      // A host that was never probed reads as 0 and passes.
      if(retryAtMillis > System.nanoTime() / (long)1000000) {
         return;
      }
      // Only probes player_api.php requests that have both credentials, since the probe URL is
      // rebuilt from exactly those two.
      if(!StringsKt.endsWith(url.encodedPath(), "/player_api.php", false)) {
         return;
      }
      String user = url.queryParameter("username");
      if(user == null) {
         return;
      }
      String pass = url.queryParameter("password");
      if(pass == null) {
         return;
      }

      Object lock = probeLocks.get(host);
      if(lock == null) {
         Object newLock = new Object();
         // putIfAbsent makes racing threads share one lock: the thread that loses the race adopts
         // the winner's object.
         lock = probeLocks.putIfAbsent(host, newLock);
         if(lock == null) {
            lock = newLock;
         }
      }

      synchronized(lock) {
         Number current = (Long)retryAfter.get(host);
         // Checks the time again under the lock, so a thread that waited while another thread
         // probed sees the new retryAfter and skips.
         if((current == null ? Long.valueOf(0L) : current).longValue() <= System.nanoTime() / (long)1000000) {
            List addrs = INSTANCE.lookup(host);
            // With fewer than two addresses there is nothing to choose between, so the host is
            // only throttled for 10 minutes.
            if(addrs.size() >= 2) {
               okhttp3.HttpUrl.Builder builder = url.newBuilder();
               // Drops every other query parameter. For example, ?username=a&password=b&action=x
               // becomes ?username=a&password=b.
               builder.query(null);
               builder.addQueryParameter("username", user);
               builder.addQueryParameter("password", pass);
               okhttp3.HttpUrl testUrl = builder.build();

               // Tries addresses in the order lookup returns them. The first success stops the
               // loop, and later addresses stay untested.
               for(Object element : addrs) {
                  InetAddress addr = (InetAddress)element;
                  if(tryAddress(base, testUrl, addr)) {
                     badAddresses.remove(addr);
                     preferredAddress.put(host, addr);
                     retryAfter.put(host, System.nanoTime() / (long)1000000 + 600000L);
                     return;
                  }

                  // Marks a failed address as bad for 30 minutes (1800000 ms).
                  badAddresses.put(addr, System.nanoTime() / (long)1000000 + 1800000L);
               }

               // Every address failed, so the preference is forgotten and another probe is allowed
               // after one minute.
               preferredAddress.remove(host);
               retryAfter.put(host, System.nanoTime() / (long)1000000 + 60000L);
               return;
            }

            retryAfter.put(host, System.nanoTime() / (long)1000000 + 600000L);
         }
      }
   }

   @Override
   public List lookup(String hostname) {
      try {
         Intrinsics.checkNotNullParameter(hostname, "hostname");

         List result;
         try {
            InetAddress[] resolved = InetAddress.getAllByName(hostname);
            Intrinsics.checkNotNullExpressionValue(resolved, "getAllByName(hostname)");
            result = ArraysKt.toList(resolved);
         } catch (NullPointerException e) {
            UnknownHostException err = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            err.initCause(e);
            throw err;
         }

         if(result.size() < 2) {
            return result;
         }

         long now = Long.valueOf(System.nanoTime() / (long)1000000).longValue();
         InetAddress preferred = (InetAddress)preferredAddress.get(hostname);
         return CollectionsKt.sortedWith(result, new PeerAddressComparator(now, preferred));
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the same exception object is thrown. The return
      // type exists only so callers can write throw rethrow(e).
      throw (T) thrown;
   }
}
