/*
 * Holds a decoded Bitmap together with a headers map and a byte count, all fixed at construction.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedBitmap {
    public final Bitmap bitmap;
    public final Map headers;
    public final int byteCount;

    public CachedBitmap(Bitmap bitmap, Map headers, int byteCount) {
        this.bitmap = bitmap;
        this.headers = headers;
        this.byteCount = byteCount;
    }
}
