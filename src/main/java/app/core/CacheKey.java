package app.core;

public final class CacheKey {
   public final Owner source;
   public final CacheMutex wrapper;

   public CacheKey(int replicas, Owner source) {
      this.source = source;
      this.wrapper = SemaphoreSupport.createSegment(replicas);
   }

   /**
    * Every CacheKey equals every other and shares one hash, whatever its source.
    */
   @Override
   public final boolean equals(Object other) {
      return other instanceof CacheKey;
   }

   @Override
   public final int hashCode() {
      return CacheKey.class.hashCode();
   }
}
