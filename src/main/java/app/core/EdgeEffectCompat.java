/*
 * Wraps three EdgeEffect calls so each degrades instead of failing when the preferred platform API
 * is absent: any Throwable from the preferred call triggers a simpler fallback.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        try {
            return new EdgeEffect(context, attributeSet);
        } catch (Throwable unused) {
            // Fall back where the AttributeSet constructor is unavailable
            return new EdgeEffect(context);
        }
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            // With no distance available the edge is treated as not stretched.
            return 0.0f;
        }
    }

    public static float pullEdge(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable unused) {
            // The older pull still applies the visual effect, but it reports no consumed distance,
            // so 0 is returned.
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }
}
