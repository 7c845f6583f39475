/*
 * Paints a full-bounds background by stacking gradient layers with one reused anti-aliased Paint.
 * Each layer sets a new shader on that Paint and then draws, so the order of setShader and
 * drawRect calls sets the stacking. With focused false, a three-stop vertical base is covered by a
 * radial glow whose strength comes from the constructor's alpha, and then a fade over the bottom
 * 30% is drawn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class GradientBackgroundDrawable extends Drawable {
    /**
     * Scales the glow's opacity: 1.0 gives an 8-bit alpha of 192, and the result is clamped so it
     * stays within 0..255.
     */
    public final float alpha;
    public final boolean focused;
    public final Paint paint;

    public GradientBackgroundDrawable(float f) {
        this.alpha = f;
        this.focused = false;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; this one Paint is reused for every layer in draw.
        this.paint = new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        float width = bounds.width();
        float height = bounds.height();
        boolean focused = this.focused;
        Paint paint = this.paint;
        if (focused) {
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{-14805976, -13753800, -12898237}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds, paint);
            paint.setShader(new RadialGradient(width * 0.5f, height * 0.9f, width * 0.55f, new int[]{1081092654, 0}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds, paint);
            return;
        }
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{-16447985, -16317430, -16777216}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        // Example: alpha 0.5 gives 96 for the centre stop and 48 for the middle stop; alpha 2.0
        // gives 384, which is clamped to 255.
        int l = RangesKt.coerceIn((int) (192 * this.alpha), 0, 255);
        paint.setShader(new RadialGradient(width * 0.5f, height * 0.56f, width * 0.62f, new int[]{(l << 24) | 0x5a0708, ((l / 2) << 24) | 0x3a0507, 0}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        // Starts at 70% of the height, so the fade covers only the bottom 30%, going from fully
        // transparent 0 to the given color.
        paint.setShader(new LinearGradient(0.0f, height * 0.7f, 0.0f, height, new int[]{0, -436207616}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, height * 0.7f, width, height, paint);
    }

    @Override
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
