/*
 * Sizes BundleKey-to-CachedBitmap cache entries by their byteCount. In bind, it passes the key
 * together with the bitmap, headers and byte count of its second argument to the Resolver2 held by
 * the CacheState.
 */
package app.core;

public final class SizedCallbackAdapter extends TypefaceLruCache {
    public final CacheState handler;

    public SizedCallbackAdapter(int i, CacheState state) {
        super(i);
        this.handler = state;
    }

    @Override // app.core.TypefaceLruCache
    public final void bind(Object obj, Object obj2, Object obj3) {
        BundleKey bundleKey = (BundleKey) obj;
        CachedBitmap cachedBitmap = (CachedBitmap) obj2;
        CachedBitmap cachedBitmap2 = (CachedBitmap) obj3;
        Resolver2 resolver2 = (Resolver2) this.handler.resolver;
        resolver2.insert(bundleKey, cachedBitmap.bitmap, cachedBitmap.headers, cachedBitmap.byteCount);
    }

    @Override // app.core.TypefaceLruCache
    public final int getOrdinal(Object obj, Object obj2) {
        BundleKey bundleKey = (BundleKey) obj;
        // An entry's weight is its byteCount, so a 4096-byte bitmap weighs 4096.
        return ((CachedBitmap) obj2).byteCount;
    }
}
