/*
 * Static drawing helpers that share mutable state: a twelve-color palette, scratch Path and RectF
 * objects, a flat-color path fill that uses a renderer's paint, and a builder for regular polygon
 * paths. Callers that use the shared scratch objects at the same time overwrite each other's
 * contents.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class PathDrawing {
    public static final int[] palette = {-903078, -19712, -34278, -10789930, -15419226, -13664019, -2537745, -14498466, -7643588, -8635667, -41054, -14273992};
    public static final Path scratchPath = new Path();
    public static final Path starPath = new Path();
    public static final RectF scratchRect = new RectF();

    public static void fillPath(HudRenderer hudRenderer, Canvas canvas, Path path, int color) {
        // The shader is cleared first because a shader left on the shared paint would be drawn
        // instead of the flat color.
        hudRenderer.paint.setShader(null);
        Paint paint = hudRenderer.paint;
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    // Regular polygon with the given number of sides around (cx, cy), turned by rotation radians
    public static void buildPolygonPath(Path path, float cx, float cy, float radius, int sides, double rotation) {
        path.reset();
        // With 4 sides, rotation 0 and radius 10 around (0, 0), the vertices fall at angles 0,
        // π/2, π and 3π/2, giving (10, 0), (0, 10), (-10, 0) and (0, -10). A sides value of 0 or
        // less leaves a reset, closed, empty path.
        for (int vertex = 0; vertex < sides; vertex++) {
            double angle = (vertex * 2.0d * 3.141592653589793d) / sides;
            double x = (((float) (Math.cos(rotation + angle) * radius)) + cx);
            float y = ((float) (Math.sin(angle + rotation) * ((double) radius))) + cy;
            if (vertex == 0) {
                path.moveTo((float) x, y);
            } else {
                path.lineTo((float) x, y);
            }
        }
        path.close();
    }
}
