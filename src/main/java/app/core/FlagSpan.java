package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a flag or logo drawable in place of the spanned character, as tall as the text line and
 * as wide as the drawable's aspect ratio gives (square when it has no intrinsic size).
 */
public final class FlagSpan extends ReplacementSpan {
    public final Drawable drawable;

    public FlagSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    private int heightFor(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    private int widthFor(int height) {
        int w = this.drawable.getIntrinsicWidth();
        int h = this.drawable.getIntrinsicHeight();
        return (w > 0 && h > 0) ? Math.round(height * (w / (float) h)) : height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return widthFor(heightFor(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int height = heightFor(paint);
        int width = widthFor(height);
        int lineTop = y + paint.getFontMetricsInt().ascent;
        this.drawable.setBounds(0, 0, width, height);
        canvas.save();
        canvas.translate(x, lineTop);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
