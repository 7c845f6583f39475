/*
 * Paints a full-bounds background in one of two styles chosen by useGradient, then overlays a
 * translucent four-sided tab in the top-left corner. Every shape is placed as a fraction of the
 * current bounds, and stroke widths are multiplied by the theme's density. One Path and two Paints
 * are reused for every shape, so each step resets the path and clears or replaces the shader
 * before drawing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class GradientBackgroundDrawable2 extends Drawable {
    public boolean useGradient;
    public final ViewFactory2 theme;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Shared scratch path: drawTriangle and draw both reset it before use, so calling drawTriangle
     * discards any path still being built.
     */
    public final Path path = new Path();

    public GradientBackgroundDrawable2(ViewFactory2 theme) {
        this.theme = theme;
        this.fillPaint = new Paint(1);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = paint;
    }

    // Draws a filled and outlined triangle whose corners are given as fractions of the bounds.
    public final void drawTriangle(Canvas canvas, float width, float height, float x1, float y1, float x2, float y2, float x3, float y3) {
        Path path = this.path;
        path.reset();
        path.moveTo(width * x1, height * y1);
        path.lineTo(width * x2, height * y2);
        path.lineTo(width * x3, height * y3);
        path.close();
        Paint paint = this.fillPaint;
        // Clears any shader left by an earlier step, because a shader on the paint would take the
        // place of the color set next.
        paint.setShader(null);
        paint.setColor(285157930);
        canvas.drawPath(path, paint);
        Paint paint2 = this.strokePaint;
        paint2.setShader(null);
        paint2.setColor(1090469936);
        paint2.setStrokeWidth(3.0f * this.theme.density);
        canvas.drawPath(path, paint2);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float width = getBounds().width();
        float height = getBounds().height();
        ViewFactory2 viewFactory2 = this.theme;
        Paint paint = this.strokePaint;
        Paint paint2 = this.fillPaint;
        Path path = this.path;
        if (true == this.useGradient) {
            paint2.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{-16772053, -16769229, -16308166, -15585254, -14931190}, new float[]{0.0f, 0.4f, 0.62f, 0.82f, 1.0f}, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0f, 0.0f, width, height, paint2);
            // Two glows near the top at 18% and 82% of the width; for 1000x500 bounds they sit at
            // (180,20) and (820,20) with radius 280, and the rectangle limits them to the top 300
            // pixels.
            for (float fraction : new float[]{0.18f, 0.82f}) {
                paint2.setShader(new RadialGradient(width * fraction, height * 0.04f, width * 0.28f, 1077579736, 3837912, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, 0.0f, width, height * 0.6f, paint2);
            }
            paint2.setShader(null);
            paint.setShader(null);
            paint.setColor(587202559);
            paint.setStrokeWidth(2.0f * viewFactory2.density);
            // For height 500 the line sits at y=430 and the oval spans y=430 to 560, so its lower
            // part falls below the bounds.
            float horizonY = height * 0.86f;
            canvas.drawOval(new RectF(0.3f * width, horizonY, width * 0.7f, 1.12f * height), paint);
            canvas.drawLine(0.0f, horizonY, width, horizonY, paint);
        } else {
            canvas.drawColor(-12254974);
            // Fractions below 0 or above 1 place corners outside the bounds, so these triangles
            // show only partly at the edges.
            drawTriangle(canvas, width, height, 0.78f, -0.01f, 0.95f, -0.01f, 0.865f, 0.18f);
            drawTriangle(canvas, width, height, -0.02f, 0.58f, 0.075f, 0.74f, -0.02f, 0.9f);
            drawTriangle(canvas, width, height, 1.02f, 0.22f, 0.93f, 0.42f, 1.02f, 0.62f);
            path.reset();
            path.moveTo(0.0f, height * 0.87f);
            path.cubicTo(0.3f * width, 0.99f * height, 0.7f * width, height * 1.0f, width, height * 0.85f);
            // The curve is stroked twice with the same gradient, first 16 density units wide at
            // alpha 48, then 2.5 units wide at full alpha.
            paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{-855688674, 1728010794, -855688674}, null, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(16.0f * viewFactory2.density);
            paint.setAlpha(48);
            canvas.drawPath(path, paint);
            // Restores full alpha, which the shared paint would otherwise keep for the second
            // stroke.
            paint.setAlpha(255);
            paint.setStrokeWidth(2.5f * viewFactory2.density);
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
        // Top-left tab; for 1000x500 bounds its corners are (0,0), (234,0), (203,46.5) and
        // (0,46.5).
        path.reset();
        path.moveTo(0.0f, 0.0f);
        path.lineTo(width * 0.234f, 0.0f);
        path.lineTo(width * 0.203f, height * 0.093f);
        path.lineTo(0.0f, height * 0.093f);
        path.close();
        paint2.setShader(null);
        paint2.setColor(318767103);
        canvas.drawPath(path, paint2);
    }

    @Override
    public final int getOpacity() {
        // Reports opaque (PixelFormat.OPAQUE is -1); both styles cover the full bounds before
        // anything else is drawn.
        return -1;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
