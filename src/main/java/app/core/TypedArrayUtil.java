/*
 * Static helper that returns the value type of the attribute at index i in a TypedArray.
 */
package app.core;

import android.content.res.TypedArray;

public abstract class TypedArrayUtil {
    public static int getType(TypedArray typedArray, int i) {
        return typedArray.getType(i);
    }
}
