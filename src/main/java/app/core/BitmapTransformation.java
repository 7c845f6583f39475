package app.core;

import android.graphics.Bitmap;

/**
 * Used as RequestBuilder.transformations entries, e.g. ActorPhotoTransformation and
 * CropTransformation.
 */
public interface BitmapTransformation {
    String cacheKey();

    Bitmap transform(Bitmap bitmap, ImageScale2 imageScale2);
}
