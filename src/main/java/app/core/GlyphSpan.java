/*
 * Replacement span that draws one glyph from a CodepointTable's typeface in place of the text it
 * covers. getSize reads the glyph's height and width fields through the table's accessor. It
 * stores a scale of line height over glyph height and caches the scaled width in width. draw uses
 * that cached width for the background rectangle, so the rectangle only has the right extent once
 * getSize has run. Drawing merges any other CharacterStyle spans into a reused TextPaint, swaps in
 * the glyph typeface, draws two chars and then restores the typeface.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphSpan extends ReplacementSpan {

    /**
     * Scratch paint kept across draws, so merging other styles allocates at most once per span.
     */
    public TextPaint textPaint;
    public final CodepointTable rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Scaled glyph width written by getSize; it stays -1 until the span is measured.
     */
    public short width = -1;
    /**
     * Ratio of line height to glyph height, recomputed on every getSize call.
     */
    public float scale = 1.0F;

    public GlyphSpan(CodepointTable rasterizer) {
        IntArrays.requireNonNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint drawPaint = paint;
        TextPaint textPaint = null;

        // Usa una copia de la pintura con los estilos de los demás spans aplicados.
        resolve: {
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                CharacterStyle[] spans = spanned.getSpans(start, end, CharacterStyle.class);
                // Merging is skipped when the only span found is this one, since it would change
                // nothing; a TextPaint passed in is then used as it is.
                if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                    textPaint = this.textPaint;
                    if (textPaint == null) {
                        textPaint = new TextPaint();
                        this.textPaint = textPaint;
                    }
                    // The caller's paint is copied first so updateDrawState changes land on the
                    // scratch paint and not on the caller's.
                    textPaint.set(paint);
                    for (CharacterStyle cs : spans) {
                        cs.updateDrawState(textPaint);
                    }
                    break resolve;
                }
            }
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }

        // A bgColor of 0 means no background; color and style are saved and restored because the
        // paint may be the caller's own.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = x + this.width;
            int originalColor = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f2, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(originalColor);
        }

        ComponentFactory.get().getClass();

        float baseline = y;
        if (textPaint != null) {
            drawPaint = textPaint;
        }
        CodepointTable codePointHelper = this.rasterizer;
        GlyphRepo repo = codePointHelper.root;
        Typeface glyphTypeface = (Typeface) repo.typeface;
        Typeface originalTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(glyphTypeface);
        // Each table entry takes two chars in glyphChars, so entry 3 starts at offset 6.
        int i1 = codePointHelper.tableIndex * 2;
        canvas.drawText((char[]) repo.glyphChars, i1, 2, x, baseline, drawPaint);
        // Restores the typeface so a shared paint is left as it was found.
        drawPaint.setTypeface(originalTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int p1, int p2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Line height comes from the font metrics, for example ascent -40 and descent 10 give 50.
        float lineHeight = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent) * 1.0F;
        CodepointTable rasterizer = this.rasterizer;
        CodepointTableAccessor heightAccessor = rasterizer.accessor();
        // Slot 14 holds the offset of the glyph height; an offset of 0 means the field is absent
        // and the height reads as 0.
        int heightOffset = heightAccessor.readShort(14);
        // With a line height of 50 and a glyph height of 100 the scale is 0.5.
        this.scale = lineHeight / (heightOffset != 0
                ? ((ByteBuffer) heightAccessor.target).getShort(heightOffset + heightAccessor.index)
                : (short) 0);

        CodepointTableAccessor heightAccessor2 = rasterizer.accessor();
        int heightOffset2 = heightAccessor2.readShort(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) heightAccessor2.target).getShort(heightOffset2 + heightAccessor2.index);
        }

        CodepointTableAccessor widthAccessor = rasterizer.accessor();
        // Slot 12 holds the glyph width, which is scaled and truncated: a width of 120 at scale
        // 0.5 gives 60.
        int widthOffset = widthAccessor.readShort(12);
        short size = this.width = (short) (int) ((widthOffset != 0
                ? ((ByteBuffer) widthAccessor.target).getShort(widthOffset + widthAccessor.index)
                : (short) 0) * this.scale);
        // Copies the paint's own metrics unchanged, so the span does not alter the line's ascent
        // or descent.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }

        return size;
    }
}
