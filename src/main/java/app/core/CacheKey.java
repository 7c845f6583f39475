/*
 * Pairs an owner with a coroutine semaphore holding the given number of permits, none acquired at
 * first; every CacheKey equals every other and shares one hash code.
 */
package app.core;

import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class CacheKey {
   public final Owner source;
   public final Semaphore wrapper;

   public CacheKey(int replicas, Owner source) {
      this.source = source;
      this.wrapper = SemaphoreKt.Semaphore(replicas, 0);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof CacheKey;
   }

   @Override
   public final int hashCode() {
      return CacheKey.class.hashCode();
   }
}
