package app.core;

import android.graphics.Canvas;

/** The hanged man under the rope at (x, y): head, body, arms and legs, each dropping into place as its time goes 0 to 1. */
public final class HangmanDrawing {
    private HangmanDrawing() {}

    // Each part as a line x1, y1, x2, y2 relative to the head's centre, in unscaled units.
    private static final float[][] LIMBS = {
            {0f, 44f, 0f, 180f}, {0f, 80f, -70f, 140f}, {0f, 80f, 70f, 140f}, {0f, 180f, -60f, 290f}, {0f, 180f, 60f, 290f}};

    public static void drawFigure(HudRenderer d, Canvas c, float x, float y, float scale, float[] times, boolean lost, boolean won) {
        int color = lost ? -1754827 : -1;
        for (int i = 0; i < times.length && i < 6; i++) {
            float t = times[i];
            if (t <= 0f) continue;
            // Falls from 60 above, easing out, and fades in.
            float drop = (1f - t) * (1f - t) * -60f * scale;
            int tint = LifecycleScopes.withAlpha(color, t);
            if (i == 0) {
                d.strokeCircle(c, x, y + drop, 44f * scale, 8f * scale, tint);
                if (won && t >= 1f) d.drawSmiley(c, x, y, 30f * scale);
            } else {
                float[] l = LIMBS[i - 1];
                d.strokeLine(c, x + l[0] * scale, y + drop + l[1] * scale, x + l[2] * scale, y + drop + l[3] * scale, 8f * scale, tint);
            }
        }
        if (lost) {
            // Crossed-out eyes.
            for (int side = -1; side <= 1; side += 2) {
                float ex = x + side * 16f * scale, ey = y - 8f * scale, r = 8f * scale;
                d.strokeLine(c, ex - r, ey - r, ex + r, ey + r, 4f * scale, color);
                d.strokeLine(c, ex - r, ey + r, ex + r, ey - r, 4f * scale, color);
            }
        }
    }
}
