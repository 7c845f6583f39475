/*
 * Holds either a Typeface, with fontRes 0, or a font resource int, with a null typeface.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceResult {
    public final Typeface typeface;
    public final int fontRes;

    public TypefaceResult(int i) {
        this.typeface = null;
        this.fontRes = i;
    }

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.fontRes = 0;
    }
}
