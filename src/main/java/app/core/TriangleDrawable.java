/*
 * Fills a four-cornered band across the bounds whose left and right edges lean by height ×
 * heightRatio, and outlines it when strokeWidth is positive. With slanted set, only the
 * lower-right corner moves in, which keeps a full-width top edge and a single sloped side. The
 * path and paint are reused fields rebuilt on every draw. The two constructors differ only in
 * mode, colors and settings, and both mode branches in draw and getOpacity behave the same way.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TriangleDrawable
extends Drawable {
    public final int mode;
    public final int color;
    public final float heightRatio;
    public final boolean slanted;
    public final float strokeWidth;
    public final int strokeColor;
    public final Paint fillPaint;
    /**
     * Reused across draws, so no new path is allocated for each draw.
     */
    public final Path path;

    /**
     * Mode 0 with a fixed fill color, a height ratio of 0.35 and no slant.
     */
    public TriangleDrawable() {
        this.mode = 0;
        this.color = -14203286;
        this.heightRatio = 0.35f;
        this.slanted = false;
        this.strokeWidth = 0.0f;
        this.strokeColor = -10841401;
        this.fillPaint = new Paint(1);
        this.path = new Path();
    }

    public TriangleDrawable(int color, float heightRatio, boolean slanted, int defaultsMask) {
        this.mode = 1;
        // Bit 4 of the mask selects the default value for slanted.
        boolean isSlanted = (defaultsMask & 4) != 0 ? false : slanted;
        this.color = color;
        this.heightRatio = heightRatio;
        // When (defaultsMask & 4) is nonzero the slanted argument is ignored: mask 4 with slanted
        // true stores false, and mask 0 keeps true.
        this.slanted = isSlanted;
        this.strokeWidth = 0.0f;
        this.strokeColor = -342737;
        this.fillPaint = new Paint(1);
        this.path = new Path();
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            default: {
                Rect rect = this.getBounds();
                // Bounds 0,0,100,40 with ratio 0.35 give an offset of 14, so the corners are
                // (14,0), (100,0), (86,40) and (0,40), or start at (0,0) when slanted.
                float offset = (float)rect.height() * this.heightRatio;
                Path path = this.path;
                // The shared path is cleared first; otherwise each draw would add another outline
                // to it.
                path.reset();
                if (this.slanted) {
                    path.moveTo((float)rect.left, (float)rect.top);
                    path.lineTo((float)rect.right, (float)rect.top);
                    path.lineTo((float)rect.right - offset, (float)rect.bottom);
                    path.lineTo((float)rect.left, (float)rect.bottom);
                } else {
                    path.moveTo((float)rect.left + offset, (float)rect.top);
                    path.lineTo((float)rect.right, (float)rect.top);
                    path.lineTo((float)rect.right - offset, (float)rect.bottom);
                    path.lineTo((float)rect.left, (float)rect.bottom);
                }
                path.close();
                Paint paint = this.fillPaint;
                // Style and color are set before every fill because the stroke pass leaves the
                // shared paint in stroke style.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(this.color);
                canvas.drawPath(path, paint);
                // The outline reuses the same path and is drawn over the fill.
                if (this.strokeWidth > 0.0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(this.strokeWidth);
                    paint.setColor(this.strokeColor);
                    canvas.drawPath(path, paint);
                }
                return;
            }
            case 0: 
        }
        // Mode 0 runs the same steps as the default branch.
        Rect rect = this.getBounds();
        float offset = (float)rect.height() * this.heightRatio;
        Path path = this.path;
        path.reset();
        if (this.slanted) {
            path.moveTo((float)rect.left, (float)rect.top);
            path.lineTo((float)rect.right, (float)rect.top);
            path.lineTo((float)rect.right - offset, (float)rect.bottom);
            path.lineTo((float)rect.left, (float)rect.bottom);
        } else {
            path.moveTo((float)rect.left + offset, (float)rect.top);
            path.lineTo((float)rect.right, (float)rect.top);
            path.lineTo((float)rect.right - offset, (float)rect.bottom);
            path.lineTo((float)rect.left, (float)rect.bottom);
        }
        path.close();
        Paint paint = this.fillPaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.color);
        canvas.drawPath(path, paint);
        if (this.strokeWidth > 0.0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            paint.setColor(this.strokeColor);
            canvas.drawPath(path, paint);
        }
    }

    private final void setModeInternal(int alpha) {
    }

    @Override
    public final int getOpacity() {
        // getOpacity returns -3 whichever mode was chosen.
        switch (this.mode) {
            default: {
                return -3;
            }
            case 0: 
        }
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        int currentMode = this.mode;
    }

    private final void setStrokeAlphaInternal(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        int currentMode = this.mode;
    }

    private final void applyColorFilter(ColorFilter colorFilter) {
    }

    private final void applyStrokeFilter(ColorFilter colorFilter) {
    }
}
