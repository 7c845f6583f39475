/*
 * Turns a Uri into an image cache key. Only android.resource URIs get the configuration's
 * night-mode bits appended; other URIs use their string as is.
 */
package app.core;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUriKeyer implements ImageKeyer {
    @Override
    public final String cacheKey(Object obj, ImageOptions imageOptions) {
        String uri;
        Uri uri2 = (Uri) obj;
        if (Intrinsics.areEqual(uri2.getScheme(), "android.resource")) {
            String uri3 = uri2.toString();
            // uiMode & 48 keeps the night bits: a night screen yields a key ending in -32, a day
            // screen one ending in -16.
            Configuration configuration = imageOptions.context.getResources().getConfiguration();
            Bitmap.Config[] configArr = GlideUtils.bitmapConfigs;
            // El modo noche forma parte de la clave de los recursos
            uri = uri3 + "-" + (configuration.uiMode & 48);
        } else {
            uri = uri2.toString();
        }
        return uri;
    }
}
