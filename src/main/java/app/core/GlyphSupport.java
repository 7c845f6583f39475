/*
 * Static bridge to Paint.hasGlyph: whether the paint's typeface renders str.
 */
package app.core;

import android.graphics.Paint;

public abstract class GlyphSupport {
    public static boolean hasGlyph(Paint paint, String str) {
        return paint.hasGlyph(str);
    }
}
