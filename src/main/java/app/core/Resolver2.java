package app.core;

import android.graphics.Bitmap;

import java.util.Map;

/** The image memory cache's weak level: bitmaps kept by weak reference, looked up by key. */
public interface Resolver2 {
    CachedImage lookup(BundleKey key);

    void insert(BundleKey key, Bitmap bitmap, Map map, int size);

    void onTrim(int level);

    void clear();
}
