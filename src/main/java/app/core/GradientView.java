/*
 * View that fills its whole area with a linear gradient running left to right or top to bottom.
 * The shader is rebuilt on every size change because the gradient's end point is the current width
 * or height.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class GradientView extends View {
    public final int[] colors;
    public final boolean horizontal;
    public final Paint paint = new Paint();
    public final float[] positions;

    public GradientView(Context context, int[] colors2, float[] positions2, boolean horizontal2) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.colors = colors2;
        this.positions = positions2;
        this.horizontal = horizontal2;
        // Kept out of focus navigation.
        setFocusable(false);
    }

    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "cv");
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CLAMP repeats the edge colors beyond the gradient's ends; positions follow Android's
        // LinearGradient rules, where null spaces the colors evenly.
        this.paint.setShader(this.horizontal ? new LinearGradient(0.0f, 0.0f, (float) w, 0.0f, this.colors, this.positions, Shader.TileMode.CLAMP) : new LinearGradient(0.0f, 0.0f, 0.0f, (float) h, this.colors, this.positions, Shader.TileMode.CLAMP));
    }
}
