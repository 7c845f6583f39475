/*
 * Paints a backdrop that fills its bounds: a diagonal linear gradient, a radial glow over it, then
 * five stacked sine waves, each filled with a vertical fade and most of them outlined, and finally
 * an optional overlay color. Every shape and shader is rebuilt in onBoundsChange from the bounds
 * and the fixed wave list. draw only replays them, building them itself when no shader exists yet.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WaveDrawable extends Drawable {
    /**
     * Overlay painted over everything at the end of draw. A value of 0 skips it.
     */
    public final int color;
    public final Paint fillPaint;
    public LinearGradient linearShader;
    public RadialGradient radialShader;
    public final Paint strokePaint;
    /**
     * Holds one pair per wave, in the same order as waves: the open crest line and the closed fill
     * area. waveShaders holds the matching fill shader at the same index.
     */
    public final ArrayList wavePaths;
    public final ArrayList waveShaders;
    public final List waves;

    public WaveDrawable(int color) {
        this.color = color;
        // Five fixed wave layers. They are drawn in list order, so later entries cover earlier
        // ones.
        WaveSpec[] waveSpecArr = new WaveSpec[5];
        waveSpecArr[0] = new WaveSpec(0.3f, 0.05f, 0.9f, 1.2f, 2781136, 28);
        waveSpecArr[1] = new WaveSpec(0.56f, 0.08f, 1.1f, 0.3f, 475792, 102);
        waveSpecArr[2] = new WaveSpec(0.63f, 0.1f, 0.8f, 2.2f, 743352, 72);
        waveSpecArr[3] = new WaveSpec(0.74f, 0.07f, 1.3f, 4.1f, 670848, 85);
        waveSpecArr[4] = new WaveSpec(0.86f, 0.05f, 1.0f, 5.3f, 203321, 176);
        this.waves = CollectionsKt.listOf(waveSpecArr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edges.
        this.fillPaint = new Paint(1);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.strokePaint = paint;
        this.wavePaths = new ArrayList();
        this.waveShaders = new ArrayList();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        // Builds the shaders and paths lazily when none exist yet. With zero-size bounds,
        // onBoundsChange returns early and the wave lists stay empty, so no waves are drawn.
        if (this.linearShader == null) {
            onBoundsChange(bounds);
        }
        RectF rectF = new RectF(bounds);
        Paint paint = this.fillPaint;
        // The same fill paint draws the linear base and then the radial glow, both covering the
        // full bounds.
        paint.setShader(this.linearShader);
        canvas.drawRect(rectF, paint);
        paint.setShader(this.radialShader);
        canvas.drawRect(rectF, paint);
        // Outline width grows with a height above 540 px and never drops below the base. A height
        // of 1080 px gives scale 2 and a 2.2 px stroke, while 400 px gives scale 1 and 1.1 px.
        float scale = Math.max(1.0f, bounds.height() / 540.0f);
        int i3 = 0;
        for (Object obj : this.wavePaths) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            Pair2 pair2 = (Pair2) obj;
            Path path = (Path) pair2.first;
            Path path2 = (Path) pair2.second;
            // The shader index matches the path index because both lists are filled in the same
            // loop.
            paint.setShader((Shader) this.waveShaders.get(i3));
            canvas.drawPath(path2, paint);
            Paint paint2 = this.strokePaint;
            paint2.setStrokeWidth(1.1f * scale);
            // the last wave gets no outline
            paint2.setColor(i3 == this.waves.size() - 1 ? 0 : 861907199);
            canvas.drawPath(path, paint2);
            i3 = i4;
        }
        paint.setShader((Shader) null);
        int i5 = this.color;
        // Zero means no overlay. Any other color is painted over the whole canvas, waves included.
        if (i5 != 0) {
            canvas.drawColor(i5);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE, since the base rectangles cover the whole bounds.
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect b) {
        Intrinsics.checkNotNullParameter(b, "b");
        super.onBoundsChange(b);
        float width = b.width();
        float height = b.height();
        // Empty bounds leave the previous shaders and paths as they were.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float left = b.left;
        float top = b.top;
        float right = left + width;
        float bottom = top + height;
        // Diagonal gradient from top-left to bottom-right. The first and last colors are equal and
        // so are the middle two, giving matching ends with a band between 40% and 60%.
        LinearGradient linearGradient = new LinearGradient(left, top, right, bottom, new int[]{-16573895, -16373159, -16373159, -16573895}, new float[]{0.0f, 0.4f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
        this.linearShader = linearGradient;
        // The glow is centred horizontally and a little below the middle, with a radius of 60% of
        // the width. For 1920×1080 bounds the centre is (960, 626.4) and the radius is 1152.
        RadialGradient radialGradient = new RadialGradient(0.5f * width + left, 0.58f * height + top, width * 0.6f, new int[]{-1727577456, 856113808, 475792}, new float[]{0.0f, 0.55f, 1.0f}, Shader.TileMode.CLAMP);
        this.radialShader = radialGradient;
        // Old entries are dropped so each rebuild holds exactly one path pair and one shader per
        // wave.
        this.wavePaths.clear();
        this.waveShaders.clear();
        for (WaveSpec waveSpec : (List<WaveSpec>) this.waves) {
            Path path = new Path();
            Path path2 = new Path();
            int i6 = 0;
            // 48 segments across the width
            while (true) {
                // Points run from i = 0 to 48. Each y sits at the baseline plus
                // amplitude·height·sin(2π·frequency·i/48 + phase). For example, a baseline of 0.3
                // and an amplitude of 0.05 on a 1080 px height put the line at 324 px ± 54 px
                // below the top.
                float x = i6 * width / 48 + left;
                float baseY = waveSpec.baseline * height + top;
                float y = height * waveSpec.amplitude * (float) Math.sin(waveSpec.frequency * 6.283185307179586d * i6 / 48 + waveSpec.phase) + baseY;
                if (i6 == 0) {
                    path.moveTo(x, y);
                    path2.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                    path2.lineTo(x, y);
                }
                if (i6 == 48) {
                    break;
                } else {
                    i6++;
                }
            }
            // The fill copy is closed along the bottom edge from the bottom-right corner to the
            // bottom-left, so it covers everything under the crest. The crest path stays open for
            // the outline.
            path2.lineTo(right, bottom);
            path2.lineTo(left, bottom);
            path2.close();
            this.wavePaths.add(new Pair2(path, path2));
            // The fade starts at the highest point the wave can reach and spans 38% of the height.
            // A baseline of 0.3, an amplitude of 0.05 and a height of 1080 give a span from 270 px
            // to 680.4 px below the top. The top color is the spec color with alpha shifted into
            // its top byte, and the bottom color is the spec color as given.
            float gradientTop = (waveSpec.baseline - waveSpec.amplitude) * height + top;
            this.waveShaders.add(new LinearGradient(0.0f, gradientTop, 0.0f, height * 0.38f + gradientTop, new int[]{(waveSpec.alpha << 24) | waveSpec.color, waveSpec.color}, (float[]) null, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Alpha requests are ignored, as are color-filter requests, and draw paints only with its own
     * colors.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
