package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The focused and selected layers of the live TV panel's menu rows (HomeMenuLambda2): the row
 * filled with one colour, corners rounded 4 units like the row's normal background. The density
 * scales the units to pixels.
 */
public final class TintLayer extends Drawable {
    public final Paint paint;
    public final float density;
    public final RectF rect;

    public TintLayer(int color, float density) {
        this.density = density;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.paint = paint;
        this.rect = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        this.rect.set(bounds);
        float radius = 4.0f * this.density;
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
