package app.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Linear gradient sized to the shape: top to bottom when vertical, else left to right, with the
 * colours at the given positions.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final boolean vertical;
    public final float[] positions;
    public final int[] colors;

    public GradientShaderFactory(boolean vertical, float[] positions, int[] colors) {
        this.vertical = vertical;
        this.positions = positions;
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0.0f, 0.0f, vertical ? 0.0f : width, vertical ? height : 0.0f,
                colors, positions, Shader.TileMode.CLAMP);
    }
}
