package app.core;

import android.graphics.drawable.GradientDrawable;

/**
 * Solid rectangle of one color with rounded corners; the radius is in pixels.
 */
public final class RoundedColorDrawable extends GradientDrawable {

    public RoundedColorDrawable(int color, float radius) {
        setShape(GradientDrawable.RECTANGLE);
        setColor(color);
        setCornerRadius(radius);
    }
}
