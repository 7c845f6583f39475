/*
 * Forwards a pull on an EdgeEffect, passing the delta distance and the touch displacement straight
 * to onPull.
 */
package app.core;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    public static void pull(EdgeEffect edgeEffect, float f, float f2) {
        edgeEffect.onPull(f, f2);
    }
}
