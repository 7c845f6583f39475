package app.core;

import android.graphics.Bitmap;

/**
 * One falling image of FallingBitmapView: its bitmap, position (y grows as it falls), size in px,
 * fall speed in px per ms, sine phase, sideways sway amplitude and rotation swing in degrees.
 */
public final class Particle {
    public final Bitmap bitmap;
    public final float x;
    public float y;
    public final float size;
    public final float speed;
    public final float phase;
    public final float swayAmount;
    public final float spin;

    public Particle(Bitmap bitmap, float x, float y, float size, float speed, float phase, float swayAmount, float spin) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.size = size;
        this.speed = speed;
        this.phase = phase;
        this.swayAmount = swayAmount;
        this.spin = spin;
    }
}
