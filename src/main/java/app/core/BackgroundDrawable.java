/*
 * Paints one of six backgrounds or marks into the drawable's bounds, chosen by kind, using the
 * single Paint held in target for every shape. Each draw branch sets the color or shader it needs
 * before it draws. fillRect is the helper for the solid rectangles of kind 0. setAlpha and
 * setColorFilter reach the paint only for kind 4. getOpacity reports a PixelFormat constant per
 * kind.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;


import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import android.util.Pair;

/**
 * One drawable class whose kind picks what draw paints. Kinds 0 to 5 keep a Paint in target; draw
 * paints nothing for any other kind.
 */
public final class BackgroundDrawable extends Drawable {
    /**
     * Selects the branch taken by draw, setAlpha, setColorFilter and getOpacity, and is fixed at
     * construction.
     */
    public final int kind;
    /**
     * Typed Object, but both constructors store a Paint here; every branch casts it back, and the
     * same paint is reused across draws.
     */
    public final Object target;

    /**
     * Paint(1) turns on anti-aliasing. Pass only kinds 0 to 5 here; draw paints nothing for any
     * other kind.
     */
    public BackgroundDrawable(int i) {
        this.kind = i;
        Paint paint = new Paint(1);
        this.target = paint;
    }

    /**
     * Builds a kind 1 drawable whose paint strokes with width f and round caps and joins, so the
     * two-segment line drawn by kind 1 has rounded ends and a rounded corner.
     */
    public BackgroundDrawable(float f) {
        this.kind = 1;
        Paint paint = new Paint(1);
        paint.setColor(-15724528);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.target = paint;
    }

    private final void noopIntF(int i) {
    }

    private final void noopFilterF(ColorFilter colorFilter) {
    }

    private final void noopIntB(int i) {
    }

    private final void noopFilterE(ColorFilter colorFilter) {
    }

    private final void noopIntA(int i) {
    }

    private final void noopFilterD(ColorFilter colorFilter) {
    }

    private final void noopIntD(int i) {
    }

    private final void noopFilterC(ColorFilter colorFilter) {
    }

    private final void noopIntC(int i) {
    }

    private final void noopFilterB(ColorFilter colorFilter) {
    }

    private final void noopIntE(int i) {
    }

    private final void noopFilterA(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                // Kind 0 takes its coordinates from 0,0 with the bounds' size, not from the
                // bounds' left and top.
                float width = (float) getBounds().width();
                float height = (float) getBounds().height();
                // Band thickness is 16% of the shorter side; for 200 by 100 bounds it is 16, so
                // half is 8 and the vertical band spans x 92 to 108.
                float min = Math.min(width, height) * 0.16f;
                float f = width / 2.0f;
                float f2 = height / 2.0f;
                // Four quadrants meet at the center, and diagonal quadrants share a color.
                fillRect(this, canvas, 0.0f, 0.0f, f, f2, -654299806);
                BackgroundDrawable self = this;
                fillRect(self, canvas, f, 0.0f, width, f2, -640806618);
                fillRect(self, canvas, 0.0f, f2, f, height, -640806618);
                fillRect(self, canvas, f, f2, width, height, -654299806);
                float half = min / 2;
                // The two bands are drawn last so they cover the quadrant seams, forming a cross
                // centered on the size.
                fillRect(self, canvas, f - half, 0.0f, half + f, height, -419430401);
                fillRect(self, canvas, 0.0f, f2 - half, width, half + f2, -419430401);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(canvas, "c");
                Rect b = getBounds();
                Intrinsics.checkNotNullExpressionValue(b, "getBounds(...)");
                float w = (float) b.width();
                float h = (float) b.height();
                Path p = new Path();
                // Two line segments through fixed fractions of the bounds; for 100 by 100 bounds
                // at the origin the points are 22,52 then 42,72 then 78,30.
                p.moveTo(((float) b.left) + (0.22f * w), ((float) b.top) + (0.52f * h));
                p.lineTo(((float) b.left) + (0.42f * w), ((float) b.top) + (0.72f * h));
                p.lineTo(((float) b.left) + (0.78f * w), ((float) b.top) + (0.3f * h));
                // Draws with the paint as the constructor set it up, since this branch changes
                // none of its settings.
                canvas.drawPath(p, (Paint) this.target);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                Rect b2 = getBounds();
                Intrinsics.checkNotNullExpressionValue(b2, "getBounds(...)");
                float w2 = (float) b2.width();
                float h2 = (float) b2.height();
                // Fills the whole clip with one solid color before the glows are layered on.
                canvas.drawColor(-16382458);
                Paint paint = (Paint) this.target;
                // Each pair is a horizontal center as a fraction of the width and an alpha from 0
                // to 255 for that glow.
                Iterator iterator = CollectionsKt.listOf(new Pair[]{new Pair(Float.valueOf(0.18f), 46), new Pair(Float.valueOf(0.5f), 34), new Pair(Float.valueOf(0.82f), 46)}).iterator();
                while (iterator.hasNext()) {
                    Pair it = (Pair) iterator.next();
                    float fx = ((Number) it.first).floatValue();
                    int alpha = ((Number) it.second).intValue();
                    // The glow center sits 5% of the height above the top edge with a radius of
                    // 0.75 of the height; the start color puts alpha in the top byte over RGB with
                    // all 24 low bits set, fading to the same RGB at alpha 0, and CLAMP keeps that
                    // edge color beyond the radius.
                    paint.setShader(new RadialGradient(((float) b2.left) + (fx * w2), ((float) b2.top) - (0.05f * h2), h2 * 0.75f, new int[]{(alpha << 24) | 16777215, 16777215}, (float[]) null, Shader.TileMode.CLAMP));
                    // Each pass covers the full bounds, so the three glows stack over one another.
                    canvas.drawRect((float) b2.left, (float) b2.top, (float) b2.right, (float) b2.bottom, paint);
                }
                // Then shades only the lower 40% of the bounds, starting at color 0 at 60% of the
                // height and reaching its end color at the bottom.
                paint.setShader(new LinearGradient(0.0f, ((float) b2.top) + (0.6f * h2), 0.0f, (float) b2.bottom, 0, 587202559, Shader.TileMode.CLAMP));
                canvas.drawRect((float) b2.left, ((float) b2.top) + (0.6f * h2), (float) b2.right, (float) b2.bottom, paint);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                Rect b3 = getBounds();
                Intrinsics.checkNotNullExpressionValue(b3, "getBounds(...)");
                float w3 = (float) b3.width();
                float h3 = (float) b3.height();
                Paint p2 = (Paint) this.target;
                // Kind 3 gradients use coordinates from 0,0 with the bounds' size; this vertical
                // one has stops at 0, 55% and 100% of the height.
                p2.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, h3, new int[]{-16311760, -16445665, -16644595}, new float[]{0.0f, 0.55f, 1.0f}, Shader.TileMode.CLAMP));
                canvas.drawRect(b3, p2);
                // Two radial overlays follow, each drawn over the whole rectangle and ending in
                // color 0, so they fade out toward their radius.
                p2.setShader(new RadialGradient(0.32f * w3, 0.38f * h3, w3 * 0.5f, new int[]{857920494, 253940718, 0}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
                canvas.drawRect(b3, p2);
                p2.setShader(new RadialGradient(w3 * 0.9f, 0.05f * h3, w3 * 0.35f, new int[]{528235245, 0}, (float[]) null, Shader.TileMode.CLAMP));
                canvas.drawRect(b3, p2);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(canvas, "c");
                Rect b4 = getBounds();
                Intrinsics.checkNotNullExpressionValue(b4, "getBounds(...)");
                float w4 = (float) b4.width();
                float h4 = (float) b4.height();
                float cx = ((float) b4.left) + (w4 / 2.0f);
                float cy = ((float) b4.top) + (h4 / 2.0f);
                // half2 is a tenth of the height, so the gaps between the four corner blocks are a
                // fifth of the height wide; for height 100 the gap is 20 and the center circle's
                // radius is 9.
                float half2 = h4 / 10.0f;
                Paint p3 = (Paint) this.target;
                // The white fill is what shows through the gaps between the colored blocks.
                p3.setColor(-1);
                canvas.drawRect(b4, p3);
                p3.setColor(-16765598);
                // Top-left and bottom-right blocks share one color; the next two calls color
                // top-right and bottom-left.
                canvas.drawRect((float) b4.left, (float) b4.top, cx - half2, cy - half2, p3);
                canvas.drawRect(half2 + cx, half2 + cy, (float) b4.right, (float) b4.bottom, p3);
                p3.setColor(-3272410);
                canvas.drawRect(half2 + cx, (float) b4.top, (float) b4.right, cy - half2, p3);
                canvas.drawRect((float) b4.left, half2 + cy, cx - half2, (float) b4.bottom, p3);
                p3.setColor(-13730510);
                canvas.drawCircle(cx, cy, half2 * 0.9f, p3);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                Rect b5 = getBounds();
                Intrinsics.checkNotNullExpressionValue(b5, "getBounds(...)");
                float w5 = (float) b5.width();
                float h5 = (float) b5.height();
                Paint p4 = (Paint) this.target;
                // The last stop of this horizontal gradient is at 72% of the width, and CLAMP
                // repeats that color across the rest.
                p4.setShader(new LinearGradient(0.0f, 0.0f, w5, 0.0f, new int[]{-234552057, -1291516665, 328967}, new float[]{0.0f, 0.36f, 0.72f}, Shader.TileMode.CLAMP));
                canvas.drawRect(b5, p4);
                // Covers only the band from 42% of the height down to the bottom.
                p4.setShader(new LinearGradient(0.0f, h5 * 0.42f, 0.0f, h5, new int[]{328967, -435878649, -16448249}, new float[]{0.0f, 0.55f, 1.0f}, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, h5 * 0.42f, w5, h5, p4);
                // Last, a fade across the top fifth of the height from its start color to 0.
                p4.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, h5 * 0.2f, new int[]{-1946157056, 0}, (float[]) null, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, 0.0f, w5, h5 * 0.2f, p4);
                return;
            default:
                return;
        }
    }

    /**
     * Sets the shared paint's color and draws one filled rectangle with it; the color stays on the
     * paint after the call.
     */
    public static final void fillRect(BackgroundDrawable backgroundDrawable, Canvas canvas, float f, float f2, float f3, float f4, int i) {
        ((Paint) backgroundDrawable.target).setColor(i);
        canvas.drawRect(f, f2, f3, f4, (Paint) backgroundDrawable.target);
    }

    @Override
    public final void setAlpha(int i) {
        // Only kind 4 forwards alpha to its paint; every other kind ignores it.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                ((Paint) this.target).setAlpha(i);
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // As with setAlpha, only kind 4 passes the filter on to its paint.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                ((Paint) this.target).setColorFilter(colorFilter);
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public final int getOpacity() {
        // Values are PixelFormat constants: -3 TRANSLUCENT for kinds 0, 1 and 5, -1 OPAQUE for
        // kinds 2 to 4, and 0 UNKNOWN for any other kind.
        switch (this.kind) {
            case 0:
                return -3;
            case 1:
                return -3;
            case 2:
                return -1;
            case 3:
                return -1;
            case 4:
                return -1;
            case 5:
                return -3;
            default:
                return 0;
        }
    }
}
