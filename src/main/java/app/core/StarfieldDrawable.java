/*
 * A Drawable that paints a black background with 90 white dots. Each dot's position, radius and
 * alpha are generated once in the constructor from a fixed seed. Positions are stored as
 * fractions, so draw scales them to the current bounds and the pattern keeps its layout at any
 * size.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class StarfieldDrawable extends Drawable {
    public final Paint paint;
    public final ArrayList particles = new ArrayList(90);

    public StarfieldDrawable() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        this.paint = paint;

        // Fixed seed so the star layout is the same every time
        Random random = new Random(7L);
        for (int i = 0; i < 90; i++) {
            float f = random.nextFloat();
            float f2 = random.nextFloat();
            // Radius ranges from 0.4 to 1.5 pixels, and the alpha fraction on the next line ranges
            // from 0.15 to 0.65.
            float f3 = (random.nextFloat() * 1.1f) + 0.4f;
            float f4 = (random.nextFloat() * 0.5f) + 0.15f;
            particles.add(new float[]{f, f2, f3, f4});
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        // -16777216 is 0xFF000000, opaque black. It covers the whole canvas before any dot is
        // drawn.
        canvas.drawColor(-16777216);
        Iterator it = particles.iterator();
        while (it.hasNext()) {
            float[] fArr = (float[]) it.next();
            float f = fArr[0];
            float f2 = fArr[1];
            float f3 = fArr[2];
            float f4 = fArr[3];
            // Example: an alpha fraction of 0.4 gives a paint alpha of 102.
            paint.setAlpha((int) (f4 * 255));
            // Example: an x fraction of 0.5 with bounds from 100 to 300 places the dot at x = 200.
            canvas.drawCircle(bounds.left + (f * bounds.width()),
                    bounds.top + (f2 * bounds.height()), f3, paint);
        }
    }

    @Override
    public int getOpacity() {
        // -1 is PixelFormat.OPAQUE, which matches the full black fill in draw.
        return -1;
    }

    /**
     * Alpha set from outside is ignored; only the per-dot alpha in draw applies.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
