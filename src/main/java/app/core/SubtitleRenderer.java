/*
 * Holds the style, layout and position state for one subtitle cue and paints it, either as text
 * from two StaticLayouts or as a bitmap scaled into a rectangle. The constructor reads line
 * spacing from the theme and sizes the edge effects from screen density. draw() then uses whatever
 * layouts, colors, edge type and position the caller has set on the public fields. The text path
 * paints an optional background box, then the edge effect chosen by edgeType, then the text
 * itself, and restores the canvas afterwards.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class SubtitleRenderer {
    public float bottomPadding;
    public Bitmap bitmap;
    public Rect bitmapRect;
    public final Paint bitmapPaint;
    public final Paint backgroundPaint;
    public final float lineSpacingAdd;
    public final TextPaint textPaint;
    public final float lineSpacingMultiplier;
    public final float outlineWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public CharSequence text;
    public Layout.Alignment alignment;
    public StaticLayout textLayout;
    public StaticLayout outlineLayout;
    public float lineSpacing;
    public int textColor;
    public int edgeType;
    public int edgeColor;
    public int backgroundColor;
    public float textSize;
    public float scale;
    public int marginLeft;
    public int marginRight;
    public int positionX;
    public int positionY;
    public int marginBottom;
    public int marginTop;
    public int maxLines;
    public int paddingTop;
    public int backgroundPadding;
    public int maxWidth;
    public int edgeOffset;
    public float cellY;
    public float cellHeight;
    public float cellX;

    public SubtitleRenderer(Context context) {
        // Reads the theme's lineSpacingExtra and lineSpacingMultiplier, which default to 0 px and
        // 1.0 when unset. The TypedArray is recycled as soon as both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacingAdd = typedArray.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = typedArray.getFloat(1, 1.0f);
        typedArray.recycle();
        // Edge thickness: 2dp rounded to whole pixels
        float edgeSize = (float) Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
        // One pixel value serves as outline width, shadow radius and shadow offset. densityDpi 320
        // gives 4, 240 gives 3, and 120 gives round(1.5) = 2.
        this.outlineWidth = edgeSize;
        this.shadowRadius = edgeSize;
        this.shadowOffset = edgeSize;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean isText) {
        if (isText) {
            Layout textLayout = this.textLayout;
            Layout outlineLayout = this.outlineLayout;
            // Nothing is drawn unless both layouts exist. Drawing happens in a translated space
            // starting at (positionX, positionY), and restoreToCount undoes the translation.
            if (textLayout != null && outlineLayout != null) {
                int canvasState = canvas.save();
                canvas.translate((float) this.positionX, (float) this.positionY);
                // A fully transparent background color skips the box. Otherwise the box spans the
                // layout height and reaches backgroundPadding past both sides of the layout width.
                if (Color.alpha(this.backgroundColor) > 0) {
                    Paint backgroundPaint = this.backgroundPaint;
                    backgroundPaint.setColor(this.backgroundColor);
                    canvas.drawRect((float) (-this.backgroundPadding), 0.0F, (float) (textLayout.getWidth() + this.backgroundPadding), (float) textLayout.getHeight(), backgroundPaint);
                }
                TextPaint textPaint;
                // edgeType 1 draws an outline: the outline layout is painted in edgeColor with a
                // round-joined stroke of outlineWidth, and the text layout drawn afterwards covers
                // its middle.
                if (this.edgeType == 1) {
                    textPaint = this.textPaint;
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    textPaint.setStrokeWidth(this.outlineWidth);
                    textPaint.setColor(this.edgeColor);
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    outlineLayout.draw(canvas);
                } else if (this.edgeType == 2) {
                    textPaint = this.textPaint;
                    textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.edgeColor);
                } else if (this.edgeType == 3 || this.edgeType == 4) {
                    boolean raised = this.edgeType == 3;
                    int colorUp = raised ? Color.WHITE : this.edgeColor;
                    int colorDown = raised ? this.edgeColor : Color.WHITE;
                    float offset = this.shadowRadius / 2.0F;
                    textPaint = this.textPaint;
                    textPaint.setColor(this.textColor);
                    textPaint.setStyle(Paint.Style.FILL);
                    float negativeOffset = -offset;
                    textPaint.setShadowLayer(this.shadowRadius, negativeOffset, negativeOffset, colorUp);
                    outlineLayout.draw(canvas);
                    textPaint.setShadowLayer(this.shadowRadius, offset, offset, colorDown);
                }

                // Color and fill style are set again because the outline branch left a stroke
                // style and edgeColor on the shared paint.
                textPaint = this.textPaint;
                textPaint.setColor(this.textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textLayout.draw(canvas);
                // Clears the shadow so that the shared paint carries none into the next call.
                textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                canvas.restoreToCount(canvasState);
            }
        } else {
            // The bitmap path needs bitmap and bitmapRect to be set: these calls throw
            // NullPointerException if either is null. The whole bitmap is scaled into bitmapRect.
            this.bitmapRect.getClass();
            this.bitmap.getClass();
            canvas.drawBitmap(this.bitmap, null, this.bitmapRect, this.bitmapPaint);
        }

    }

}
