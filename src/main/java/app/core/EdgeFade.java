package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Season-overlay corner image transformation: the image's two inner edges fade to transparent over
 * fade percent of its width and height. Without mirroring the fade runs toward the right and the
 * bottom edge (a top-left corner); mirrorX moves it to the left edge, mirrorY to the top edge.
 */
public final class EdgeFade implements BitmapTransformation {
    public final int fade;
    public final boolean mirrorX;
    public final boolean mirrorY;

    public EdgeFade(int fade, boolean mirrorX, boolean mirrorY) {
        this.fade = fade;
        this.mirrorX = mirrorX;
        this.mirrorY = mirrorY;
    }

    @Override
    public final String getCacheKey() {
        return "EdgeFade-" + this.fade + "-" + this.mirrorX + "-" + this.mirrorY;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap, coil.size.Size size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int percent = kotlin.ranges.RangesKt.coerceIn(this.fade, 0, 100);
        if (percent == 0 || width == 0 || height == 0) {
            return bitmap;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the image only where the gradient is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        float fadeW = width * percent / 100.0f;
        float startX = this.mirrorX ? fadeW : width - fadeW;
        float endX = this.mirrorX ? 0.0f : width;
        paint.setShader(new LinearGradient(startX, 0.0f, endX, 0.0f, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        float fadeH = height * percent / 100.0f;
        float startY = this.mirrorY ? fadeH : height - fadeH;
        float endY = this.mirrorY ? 0.0f : height;
        paint.setShader(new LinearGradient(0.0f, startY, 0.0f, endY, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        return out;
    }
}
