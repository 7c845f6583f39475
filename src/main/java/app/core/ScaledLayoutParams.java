package app.core;

import android.view.ViewGroup;

/** Position and size of a ProportionalLayout child, in cell units. */
public final class ScaledLayoutParams extends ViewGroup.LayoutParams {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public ScaledLayoutParams(float x, float y, float width, float height) {
        super(0, 0);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
