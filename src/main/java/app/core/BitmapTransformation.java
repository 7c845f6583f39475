/*
 * Lets a synchronous Bitmap transform satisfy Coil's suspending Transformation: the continuation
 * overload returns transform(input, size) directly, and cacheKey() forwards to getCacheKey().
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapTransformation extends coil.transform.Transformation {
    default String cacheKey() {
        return getCacheKey();
    }

    Bitmap transform(Bitmap bitmap, coil.size.Size imageScale2);

    @Override
    default Object transform(Bitmap input, coil.size.Size size, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        return transform(input, size);
    }
}
