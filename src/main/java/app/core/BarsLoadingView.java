/*
 * Draws an animated row of rounded bars with pulsing heights, filled with a vertical gradient.
 * Each bar gets a fixed phase offset and speed at construction, and onDraw turns the current phase
 * into a height for each bar. The phase field is read in onDraw but not assigned anywhere in this
 * class. The ValueAnimator runs only while the view is attached, and setQuieto puts every bar at
 * one low fixed height and redraws.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BarsLoadingView extends View {
    public final int barCount;
    public final int colorEnd;
    public final int colorStart;
    public final Paint paint;
    public final float[] phaseOffsets;
    public final float[] speeds;
    public float phase;
    public final ValueAnimator animator;
    public boolean quieto;

    public final boolean getQuieto() {
        return this.quieto;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        float width = this.getWidth();
        float maxEscalon = this.getHeight();
        float naturalSize = width * 0.012f;
        int materialPadding = this.barCount;
        // Gaps are 1.2% of the width and the bars share the rest: width 1000 with 28 bars gives
        // gaps of 12 and bars of (1000 − 27·12)/28 ≈ 24.1.
        float widthImage = (width - (float) (materialPadding - 1) * naturalSize) / (float) materialPadding;
        this.paint.setShader(new LinearGradient(0.0f, maxEscalon, 0.0f, 0.0f, this.colorEnd, this.colorStart, Shader.TileMode.CLAMP));
        for (int i = 0; i < materialPadding; ++i) {
            float x = ((float) i) * (widthImage + naturalSize);
            // The height fraction runs from 0.25 to 1.0 while animating, or is 0.15 when quiet;
            // the bar covers that fraction of the view height, measured up from the bottom.
            float delta = this.quieto ? 0.15f : ((float) Math.abs(Math.sin(3.141592653589793 * ((double) (this.phase / this.speeds[i] + this.phaseOffsets[i]))))) * 0.75f + 0.25f;
            float height3 = maxEscalon * (1.0f - delta);
            cv.drawRoundRect(x, height3, x + widthImage, maxEscalon, widthImage * 0.3f, widthImage * 0.3f, this.paint);
        }
    }

    public final void setQuieto(boolean value) {
        this.quieto = value;
        this.invalidate();
    }

    public BarsLoadingView(Context c, int count, int color1, int color2) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        this.barCount = count;
        this.colorEnd = color1;
        this.colorStart = color2;
        this.paint = new Paint(1);
        float[] offsets = new float[this.barCount];
        for (int i = 0; i < this.barCount; ++i) {
            // Spreads the offsets over [0, 1): bar 1 gets 7919 % 900 = 719, so 719/900 ≈ 0.80.
            offsets[i] = ((float) (i * 7919 % 900)) / 900.0f;
        }
        this.phaseOffsets = offsets;
        this.speeds = new float[this.barCount];
        for (int ix = 0; ix < this.barCount; ++ix) {
            // Speeds range from 0.60 to 1.19: bar 1 gets 104729 % 60 = 29, so 0.89; a larger speed
            // divides the phase more and slows that bar.
            this.speeds[ix] = 0.6f + (float) (ix * 104729 % 60) / 100.0f;
        }
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1000.0f);
        va.setDuration(1000000L);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the animation stops only when it is
        // cancelled on detach.
        va.setRepeatCount(-1);
        va.addUpdateListener(new AnimatorUpdateAdapter(this, 1));
        this.animator = va;
    }

    // Bits 4 and 8 of flags select the default start and end colours.
    public BarsLoadingView(Context c, int color1, int color2, int flags, int unused) {
        // Always builds 28 bars; the fifth parameter is never read.
        this(c, 28, (flags & 4) != 0 ? -5745161 : color1, (flags & 8) != 0 ? -1004548 : color2);
    }
}
