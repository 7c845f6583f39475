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

/**
 * Root background of the menu home (HomeMenuPanel, built by HomeMenuBuilder): a dark vertical
 * gradient with a faint light over the top start corner, behind the logo. The scale turns units
 * into pixels for the light's radius. Shaders follow the current bounds, so they are rebuilt on
 * every draw.
 */
public final class HomeBackgroundDrawable extends Drawable {
    public final float scale;
    public final Paint paint;

    public HomeBackgroundDrawable(float scale) {
        this.scale = scale;
        this.paint = new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Paint paint = this.paint;
        paint.setShader(new LinearGradient(0.0f, bounds.top, 0.0f, bounds.bottom,
                new int[]{-15526612, -16119286, -16513527}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        // The light is centred on the top start corner and fades out within 700 units.
        float radius = Math.max(1.0f, 700.0f * this.scale);
        paint.setShader(new RadialGradient(bounds.left, bounds.top, radius,
                new int[]{352321535, 0}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
        paint.setShader(null);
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
        // -1 is PixelFormat.OPAQUE: the gradient covers the whole bounds.
        return -1;
    }
}
