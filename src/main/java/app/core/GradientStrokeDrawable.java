/*
 * Draws a rounded-rectangle outline with a vertical gradient in two passes over the same
 * rectangle. The first pass is a wide stroke at alpha 60, and the second is a stroke of the scaled
 * base width drawn over it. Both paints share one LinearGradient, which is cached and rebuilt only
 * when the bounds' height or top changes.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class GradientStrokeDrawable extends Drawable {
    public final RectF bounds;
    public int lastHeight;
    private int lastTop;
    public final Paint glowPaint;
    public final float radius;
    public final float scale;
    public final Paint strokePaint;
    public final float strokeWidth;

    public GradientStrokeDrawable(float scale, float radius, float strokeWidth) {
        this.scale = scale;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        this.glowPaint = paint2;
        this.bounds = new RectF();
        // -1 never equals a real height, so the first draw always builds the gradient.
        this.lastHeight = -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        int lastHeight = this.lastHeight;
        int[] colors = {-16715521, -16715521, -49921, -49921};
        // The first color holds up to 0.18 and the last from 0.82, with the blend between them in
        // the middle; CLAMP keeps the end colors beyond the gradient's span.
        float[] positions = {0.0f, 0.18f, 0.82f, 1.0f};
        Paint paint = this.strokePaint;
        Paint paint2 = this.glowPaint;
        // The gradient only has to be rebuilt when the height or the top position changes.
        if (lastHeight != bounds.height() || this.lastTop != bounds.top) {
            this.lastHeight = bounds.height();
            this.lastTop = bounds.top;
            LinearGradient linearGradient = new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint2.setShader(linearGradient);
        }
        float baseWidth = this.strokeWidth;
        float scale = this.scale;
        float scaledWidth = baseWidth * scale;
        RectF rectF = this.bounds;
        // Insetting by half the stroke keeps the line inside the bounds. Example: strokeWidth 2 at
        // scale 1.5 gives a stroke of 3, an inset of 1.5 and a glow stroke of 9.6.
        float inset = scaledWidth / 2;
        rectF.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        paint2.setStrokeWidth(3.2f * scaledWidth);
        paint2.setAlpha(60);
        float radius = this.radius;
        canvas.drawRoundRect(rectF, radius * scale, radius * scale, paint2);
        paint.setStrokeWidth(scaledWidth);
        canvas.drawRoundRect(rectF, radius * scale, radius * scale, paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
