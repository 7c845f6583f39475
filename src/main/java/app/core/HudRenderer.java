package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/** Draws the games' shapes, text and button hints on the 1920x1080 world canvas. */
public final class HudRenderer {
    public static final int[] palette = {-10929, -12627531, -1739917, -14575885, -5317, -6543440};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paints kept apart from [paint] for pieces drawn with both a fill and an outline. */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }
    public final Path path = new Path();
    private final RectF rect = new RectF();

    /** drawText with defaults for the arguments whose bit is set in mask (bit 6 align, 7 bold, 8 maxWidth, 9 shadow). */
    public static void drawTextWith(HudRenderer r, Canvas c, String text, float x, float y, float size, int color, int align, boolean bold, float maxWidth, boolean shadow, int mask) {
        r.drawText(c, text, x, y, size, color, (mask & 64) != 0 ? 0 : align, (mask & 128) != 0 ? false : bold,
                (mask & 256) != 0 ? 0f : maxWidth, (mask & 512) != 0 ? false : shadow);
    }

    /** drawButtonRow with the default colour when bit 4 of mask is set. */
    public static void drawButtonRow(HudRenderer r, Canvas c, float y, KeyHint[] hints, String[] labels, int color, int mask) {
        r.drawButtonRow(c, y, hints, labels, (mask & 16) != 0 ? -637534209 : color);
    }

    /** Text centred vertically on y; align -1 left, 0 centre, 1 right; a positive maxWidth shrinks the text to fit. */
    public void drawText(Canvas c, String text, float x, float y, float size, int color, int align, boolean bold, float maxWidth, boolean shadow) {
        Paint p = paint;
        p.setShader(null);
        p.setStyle(Paint.Style.FILL);
        p.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        p.setTextSize(size);
        p.setTextAlign(align < 0 ? Paint.Align.LEFT : align > 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
        if (maxWidth > 0f) {
            float w = p.measureText(text);
            if (w > maxWidth) p.setTextSize(size * maxWidth / w);
        }
        float baseline = y - (p.ascent() + p.descent()) / 2f;
        if (shadow) {
            p.setColor(0x99000000);
            c.drawText(text, x + size * 0.05f, baseline + size * 0.05f, p);
        }
        p.setColor(color);
        c.drawText(text, x, baseline, p);
    }

    /** A centred row of button icons, each followed by its label. */
    public void drawButtonRow(Canvas c, float y, KeyHint[] hints, String[] labels, int color) {
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(34f);
        float total = 0f;
        for (int i = 0; i < hints.length; i++) {
            total += buttonWidth(hints[i]) + 14f + paint.measureText(labels[i]) + (i < hints.length - 1 ? 56f : 0f);
        }
        float x = 960f - total / 2f;
        for (int i = 0; i < hints.length; i++) {
            x += drawButton(c, hints[i], x, y, color) + 14f;
            drawText(c, labels[i], x, y, 34f, color, -1, false, 0f, false);
            paint.setTextSize(34f);
            x += paint.measureText(labels[i]) + 56f;
        }
    }

    public float measureText(String text, float size, boolean bold) {
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextSize(size);
        return paint.measureText(text);
    }

    private Paint fill(int color) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private Paint stroke(float width, int color) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    public void fillRoundRect(Canvas c, float l, float t, float r, float b, float radius, int color) {
        rect.set(l, t, r, b);
        c.drawRoundRect(rect, radius, radius, fill(color));
    }

    public void strokeRoundRect(Canvas c, float l, float t, float r, float b, float radius, float width, int color) {
        rect.set(l, t, r, b);
        c.drawRoundRect(rect, radius, radius, stroke(width, color));
    }

    /** A rounded rectangle filled with a vertical gradient from top to bottom. */
    public void drawGradientRect(Canvas c, float l, float t, float r, float b, float radius, int top, int bottom) {
        fill(-1).setShader(new LinearGradient(0f, t, 0f, b, top, bottom, Shader.TileMode.CLAMP));
        rect.set(l, t, r, b);
        c.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(null);
    }

    public void fillCircle(Canvas c, float x, float y, float radius, int color) {
        c.drawCircle(x, y, radius, fill(color));
    }

    public void strokeCircle(Canvas c, float x, float y, float radius, float width, int color) {
        c.drawCircle(x, y, radius, stroke(width, color));
    }

    public void strokeLine(Canvas c, float x1, float y1, float x2, float y2, float width, int color) {
        c.drawLine(x1, y1, x2, y2, stroke(width, color));
    }

    /** A bar of the given length centred on x, with its arrow tip at the right end. */
    public void drawBar(Canvas c, float x, float y, float halfLength, float thickness, int color) {
        fillRoundRect(c, x - halfLength, y - thickness / 2f, x + halfLength, y + thickness / 2f, thickness / 2f, color);
    }

    /** Full-screen vertical gradient. */
    public void drawBackground(Canvas c, int top, int bottom) {
        fill(-1).setShader(new LinearGradient(0f, 0f, 0f, 1080f, top, bottom, Shader.TileMode.CLAMP));
        c.drawRect(0f, 0f, 1920f, 1080f, paint);
        paint.setShader(null);
    }

    /** Title at the top left, status under it and a note at the top right. */
    public void drawHeader(Canvas c, String title, String status, String note) {
        drawText(c, title, 80f, 64f, 60f, -1, -1, true, 900f, true);
        if (status != null) drawText(c, status, 80f, 118f, 34f, -637534209, -1, false, 1000f, false);
        if (note != null) drawText(c, note, 1840f, 64f, 38f, -10929, 1, true, 600f, false);
    }

    /** A five-pointed star of outer radius r. */
    public void drawStar(Canvas c, float x, float y, float r, int color) {
        path.reset();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI * i / 5 - Math.PI / 2;
            float rr = i % 2 == 0 ? r : r * 0.42f;
            float px = x + (float) Math.cos(a) * rr;
            float py = y + (float) Math.sin(a) * rr;
            if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
        }
        path.close();
        c.drawPath(path, fill(color));
    }

    /** A filled triangle of half-size s centred on (x, y), pointing in the direction of the key. */
    public void drawArrow(Canvas c, float x, float y, float s, Key dir, int color) {
        path.reset();
        switch (dir) {
            case ARRIBA: path.moveTo(x, y - s); path.lineTo(x + s, y + s); path.lineTo(x - s, y + s); break;
            case ABAJO: path.moveTo(x, y + s); path.lineTo(x + s, y - s); path.lineTo(x - s, y - s); break;
            case IZQ: path.moveTo(x - s, y); path.lineTo(x + s, y - s); path.lineTo(x + s, y + s); break;
            default: path.moveTo(x + s, y); path.lineTo(x - s, y - s); path.lineTo(x - s, y + s); break;
        }
        path.close();
        c.drawPath(path, fill(color));
    }

    /** A button with a centred label; the selected one is lit. */
    public void drawCard(Canvas c, float l, float t, float r, float b, String label, boolean selected, float textSize) {
        float radius = (b - t) / 2f;
        fillRoundRect(c, l, t, r, b, radius, selected ? -10929 : 654311423);
        if (!selected) strokeRoundRect(c, l, t, r, b, radius, 3f, 1728053247);
        drawText(c, label, (l + r) / 2f, (t + b) / 2f, textSize, selected ? -14018976 : -1, 0, true, r - l - 40f, false);
    }

    /** A line of small text centred across the screen, shrunk to maxWidth. */
    public void drawFittedText(Canvas c, String text, float y, float size, float maxWidth) {
        drawText(c, text, 960f, y, size, -1275068417, 0, false, maxWidth, false);
    }

    /** A yellow smiling face of radius r. */
    public void drawSmiley(Canvas c, float x, float y, float r) {
        fillCircle(c, x, y, r, -10929);
        fillCircle(c, x - r * 0.35f, y - r * 0.25f, r * 0.12f, -14018976);
        fillCircle(c, x + r * 0.35f, y - r * 0.25f, r * 0.12f, -14018976);
        rect.set(x - r * 0.5f, y - r * 0.3f, x + r * 0.5f, y + r * 0.55f);
        c.drawArc(rect, 20f, 140f, false, stroke(r * 0.1f, -14018976));
    }

    /** The icon of a remote button with its left edge at x, centred on y; returns its width. */
    public float drawButton(Canvas c, KeyHint hint, float x, float y, int color) {
        float w = buttonWidth(hint);
        strokeRoundRect(c, x, y - 25f, x + w, y + 25f, 12f, 2.5f, color);
        float cx = x + w / 2f;
        switch (hint) {
            case OK:
                drawText(c, "OK", cx, y, 22f, color, 0, true, 0f, false);
                break;
            case ATRAS:
                strokeLine(c, cx + 10f, y + 8f, cx + 10f, y - 4f, 4f, color);
                strokeLine(c, cx + 10f, y - 4f, cx - 6f, y - 4f, 4f, color);
                drawArrow(c, cx - 8f, y - 4f, 7f, Key.IZQ, color);
                break;
            case FLECHAS:
                drawArrow(c, cx, y - 14f, 6f, Key.ARRIBA, color);
                drawArrow(c, cx, y + 14f, 6f, Key.ABAJO, color);
                drawArrow(c, cx - 18f, y, 6f, Key.IZQ, color);
                drawArrow(c, cx + 18f, y, 6f, Key.DER, color);
                break;
            case IZQ_DER:
                drawArrow(c, cx - 14f, y, 9f, Key.IZQ, color);
                drawArrow(c, cx + 14f, y, 9f, Key.DER, color);
                break;
            default:
                drawArrow(c, cx, y - 11f, 8f, Key.ARRIBA, color);
                drawArrow(c, cx, y + 11f, 8f, Key.ABAJO, color);
                break;
        }
        return w;
    }

    private static float buttonWidth(KeyHint hint) {
        return hint == KeyHint.OK || hint == KeyHint.ATRAS ? 50f : 64f;
    }
}
