package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Focus outline of ViewFactory2 variant 2: a rounded-rectangle stroke in the variant's accent
 * colour (4-unit radius, 2-unit stroke), scaled by the factory's density.
 */
public final class FocusOutlineDrawable extends Drawable {
    public final float scale;
    public final Paint strokePaint;
    public final RectF bounds;

    public FocusOutlineDrawable(float scale) {
        this.scale = scale;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16541789);
        this.strokePaint = paint;
        this.bounds = new RectF();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        float strokeWidth = 2.0f * this.scale;
        float radius = 4.0f * this.scale;
        // Insetting by half the stroke keeps the whole stroke inside the bounds.
        float inset = strokeWidth / 2;
        this.bounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        this.strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(this.bounds, radius, radius, this.strokePaint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.strokePaint.setColorFilter(colorFilter);
    }
}
