/*
 * A thin wrapper over Typeface.create that takes a base typeface, a weight and an italic flag.
 */
package app.core;

import android.graphics.Typeface;

public abstract class TypefaceHelper {
    public static Typeface createTypeface(Typeface typeface, int i, boolean z) {
        Typeface create = Typeface.create(typeface, i, z);
        return create;
    }
}
