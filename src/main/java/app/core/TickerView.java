/*
 * Draws a horizontally scrolling ticker of coloured text segments on a canvas, one frame at a
 * time. The segments list holds pairs of a string and a colour number, and the segmentWidths array
 * is indexed alongside it. Each onDraw advances scrollOffset by the time since the previous frame.
 * It then draws the segment sequence, repeated from -scrollOffset across the view width, and
 * queues the next frame while the view is shown. onVisibilityChanged clears the frame timestamp so
 * that time spent hidden never moves the text.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TickerView extends View {
    public final Paint textPaint;
    /**
     * Each element is read as a Pair2 whose first is the text and second a Number colour;
     * segmentWidths needs at least as many entries.
     */
    public java.util.List segments;
    public float[] segmentWidths;
    public float scrollOffset;
    public final float scrollSpeed;
    /**
     * Zero means there is no previous frame, so the next onDraw draws without advancing.
     */
    public long lastFrameTimeMs;
    public float loopLength;

    public TickerView(Context c, ViewStyler scale) {
        super(c);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(22f * scale.scale);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint = p;
        this.segments = EmptyList.INSTANCE;
        this.segmentWidths = new float[0];
        this.scrollSpeed = 55f * scale.scale;
    }

    @Override
    public final void onDraw(Canvas cv) {
        if (segments.isEmpty() || loopLength <= 0f) return;
        long now = SystemClock.uptimeMillis();
        // Advance the scroll position by the elapsed time, capped at 100 ms per frame
        if (lastFrameTimeMs > 0) {
            // With scale 1 the speed is 55 px/s; a 16 ms frame adds 0.88 px, and a 500 ms stall is
            // capped to 100 ms, or 5.5 px. The modulo wraps the offset into [0, loopLength).
            scrollOffset = (kotlin.ranges.RangesKt.coerceAtMost(now - lastFrameTimeMs, 100L) * scrollSpeed / 1000f + scrollOffset) % loopLength;
        }
        lastFrameTimeMs = now;

        float y = getHeight() / 2f;
        Paint paint = textPaint;
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on the view's middle.
        float baseline = y - (paint.descent() + paint.ascent()) / 2f;
        float x = -scrollOffset;
        // Repeat the segment sequence until the whole width is covered
        while (x < getWidth()) {
            int i = 0;
            int size = segments.size();
            while (i < size) {
                // Only segments overlapping the visible range [0, width) are drawn; the others
                // just advance x.
                if (x + segmentWidths[i] > 0f && x < getWidth()) {
                    paint.setColor(((Number) ((Pair2) segments.get(i)).second).intValue());
                    Canvas canvas = cv;
                    String text = (String) ((Pair2) segments.get(i)).first;
                    float f = x;
                    canvas.drawText(text, f, baseline, paint);
                }
                x += segmentWidths[i];
                i = i + 1;
            }
        }
        if (isShown()) postInvalidateOnAnimation();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            lastFrameTimeMs = 0L;
            invalidate();
        }
    }
}
