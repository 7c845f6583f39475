/*
 * Custom view with two drawing modes fixed by the constructor. The colour constructor sets mode 0:
 * a ValueAnimator from 0 to 1 with listener AnimatorUpdateAdapter is started on attach and
 * cancelled on detach, and onDraw paints two soft radial glows whose centres move with progress,
 * scaled from a 1920-wide design. The context-only constructor sets mode 1, where onDraw draws a
 * rounded track and a filled portion proportional to progress, reusing one RectF. The animator
 * field holds the ValueAnimator in mode 0 and the RectF in mode 1, so every cast of it depends on
 * mode.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GlowView extends View {

    public final Object animator;
    public final Paint paint;
    public int primaryColor;
    public int secondaryColor;
    public float progress;
    public final int mode;

    public GlowView(Context context) {
        super(context);
        this.mode = 1;
        this.paint = new Paint(1);
        this.animator = new RectF();
        this.primaryColor = 704643071;
        Typeface typeface = FontHolder.DEFAULT_TYPEFACE;
        this.secondaryColor = -7686920;
    }

    public GlowView(Context context, int i, int i2) {
        super(context);
        this.mode = 0;
        this.primaryColor = i;
        this.secondaryColor = i2;
        this.paint = new Paint(1);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(14000L);
        // Repeat mode 2 with count -1 makes the animation run forward and back without end, each
        // direction taking 14 seconds.
        ofFloat.setRepeatMode(2);
        ofFloat.setRepeatCount(-1);
        ofFloat.addUpdateListener(new AnimatorUpdateAdapter(this, 3));
        this.animator = ofFloat;
    }

    public static final void drawGlow(GlowView glowView, float f, Canvas canvas, float f2, float f3, int i) {
        Paint paint = glowView.paint;
        // Radius is 560 design units times the scale, e.g. 280 px on a view 960 px wide.
        float radius = f * 560;
        // The gradient runs from ColorPalettes.withAlpha(colour, 140) at the centre to
        // withAlpha(colour, 0) at the radius, and CLAMP keeps the edge colour beyond it.
        paint.setShader(new RadialGradient(f2, f3, radius, new int[]{ColorPalettes.withAlpha(i, 140), ColorPalettes.withAlpha(i, 0)}, null, Shader.TileMode.CLAMP));
        canvas.drawCircle(f2, f3, radius, glowView.paint);
    }

    @Override
    public void onAttachedToWindow() {
        switch (this.mode) {
            case 0:
                super.onAttachedToWindow();
                ((ValueAnimator) this.animator).start();
                break;
            default:
                super.onAttachedToWindow();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (this.mode) {
            case 0:
                ((ValueAnimator) this.animator).cancel();
                super.onDetachedFromWindow();
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(canvas, "cv");
                // Scale maps the 1920-unit design width onto the view; at width 960 and progress 0
                // the glows centre at (645, 95) and (845, 370), at progress 1 at (675, 115) and
                // (820, 345).
                float width = getWidth() / 1920.0f;
                drawGlow(this, width, canvas, ((this.progress * 60.0f) + 1290.0f) * width, ((this.progress * 40.0f) + 190.0f) * width, this.primaryColor);
                drawGlow(this, width, canvas, width * (1690.0f - (this.progress * 50.0f)), width * (740.0f - (this.progress * 50.0f)), this.secondaryColor);
                break;
            default:
                Intrinsics.checkNotNullParameter(canvas, "cv");
                float width2 = getWidth();
                float height = getHeight();
                Paint paint = this.paint;
                paint.setColor(this.primaryColor);
                RectF rectF = (RectF) this.animator;
                rectF.set(0.0f, 0.0f, width2, height);
                // A corner radius of half the height gives pill-shaped ends.
                canvas.drawRoundRect(rectF, height / 2, height / 2, paint);
                // The fill is drawn only for positive progress, e.g. width 200 and progress 0.25
                // fill the first 50 px; zero or negative progress leaves just the track.
                if (this.progress > 0.0f) {
                    paint.setColor(this.secondaryColor);
                    rectF.set(0.0f, 0.0f, width2 * this.progress, height);
                    canvas.drawRoundRect(rectF, height / 2, height / 2, paint);
                    break;
                }
                break;
        }
    }
}
