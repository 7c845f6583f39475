/*
 * Drawable that fills its bounds with a four-sided shape whose right edge slants inward toward the
 * bottom, with an optional outline on the same path. Without mirroring the left edge slants the
 * same way, which gives a parallelogram; when mirrored the left edge is vertical. The fill alpha
 * combines the fill color's own alpha with the value given to setAlpha.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class SlantedBorderDrawable extends Drawable {
    public final Paint fillPaint;
    public final float slantWidth;
    public final Path path;
    public final float strokeWidth;
    public final Paint strokePaint;
    public final int fillColor;
    public final boolean mirrored;
    public final int strokeColor;
    private int alpha = 255;

    /**
     * i3 is a bit mask of defaults: bit 4 forces mirrored to false, bit 8 sets the stroke width to
     * 0 and bit 16 sets the stroke color to 0, ignoring the values passed in.
     */
    public SlantedBorderDrawable(int i, float f, boolean z, float f2, int i2, int i3) {
        z = (i3 & 4) != 0 ? false : z;
        f2 = (i3 & 8) != 0 ? 0.0f : f2;
        i2 = (i3 & 16) != 0 ? 0 : i2;
        this.fillColor = i;
        this.slantWidth = f;
        this.mirrored = z;
        this.strokeWidth = f2;
        this.strokeColor = i2;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint2;
        this.path = new Path();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        float f = bounds.right;
        float fWidth = bounds.width() / 3.0f;
        float f2 = this.slantWidth;
        // The slant never exceeds a third of the width. Example: a drawable 90 px wide with
        // slantWidth 40 gives min(40, 30) = 30.
        float fMin = Math.min(f2, fWidth);
        float f3 = this.strokeWidth;
        // Insetting every corner by half the stroke width keeps the centred stroke inside the
        // bounds.
        float f4 = f3 / 2.0f;
        Path path = this.path;
        path.reset();
        if (this.mirrored) {
            path.moveTo(bounds.left + f4, bounds.top + f4);
            path.lineTo(f - f4, bounds.top + f4);
            path.lineTo((f - fMin) - f4, bounds.bottom - f4);
            path.lineTo(bounds.left + f4, bounds.bottom - f4);
        } else {
            path.moveTo(bounds.left + fMin + f4, bounds.top + f4);
            path.lineTo(f - f4, bounds.top + f4);
            path.lineTo((f - fMin) - f4, bounds.bottom - f4);
            path.lineTo(bounds.left + f4, bounds.bottom - f4);
        }
        path.close();
        Paint paint = this.fillPaint;
        paint.setColor(this.fillColor);
        // Example: a fill alpha of 128 and setAlpha(127) give 128*127/255 = 63 after integer
        // division.
        paint.setAlpha((Color.alpha(this.fillColor) * this.alpha) / 255);
        canvas.drawPath(path, paint);
        // With a zero stroke width no outline is drawn. The outline uses strokeColor's own alpha.
        if (f3 > 0.0f) {
            Paint paint2 = this.strokePaint;
            paint2.setColor(this.strokeColor);
            paint2.setStrokeWidth(f3);
            canvas.drawPath(path, paint2);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.alpha = i;
        this.fillPaint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }
}
