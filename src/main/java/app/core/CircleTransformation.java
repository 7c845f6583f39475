/*
 * Crops a bitmap to a centered circle whose diameter is its shorter side. Every instance equals
 * every other and they share one cache key built from the class name, so an image cache treats
 * them as the same transformation.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class CircleTransformation implements BitmapTransformation {
    public final String cacheKey = String.valueOf(CircleTransformation.class.getName());

    @Override
    public final Bitmap transform(Bitmap bitmap, coil.size.Size sizeResolver) {
        // Flags 3 combine ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), which smooth the
        // circle's edge and the drawn bitmap.
        Paint paint = new Paint(3);
        int iMin = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float f = iMin / 2.0f;
        Bitmap.Config config = bitmap.getConfig();
        // A source without a known config falls back to ARGB_8888, which has the alpha channel
        // needed for the transparent corners.
        Bitmap bitmapC = Bitmap.createBitmap(iMin, iMin, config == null ? Bitmap.Config.ARGB_8888 : config);
        Canvas canvas = new Canvas(bitmapC);
        canvas.drawCircle(f, f, f, paint);
        // SRC_IN keeps the source pixels only where the circle was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // For example, a 200x100 bitmap gives a 100x100 result with radius 50. The source is drawn
        // at (-50, 0), so its middle 100 columns fall inside the circle.
        canvas.drawBitmap(bitmap, f - (bitmap.getWidth() / 2.0f), f - (bitmap.getHeight() / 2.0f), paint);
        return bitmapC;
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CircleTransformation;
    }

    @Override
    public final int hashCode() {
        return CircleTransformation.class.hashCode();
    }
}
