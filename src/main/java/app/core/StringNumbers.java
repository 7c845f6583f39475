package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Parses strings to numbers, returning null when the text isn't a valid number.
 */
public abstract class StringNumbers {

    /**
     * Returns null when Kotlin's number check (StringsKt.toDoubleOrNull) rejects the text or parsing throws. A null argument throws
     * from checkNotNullParameter.
     */
    public static Double parseDoubleOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Double d = null;
        try {
            if (StringsKt.toDoubleOrNull(str) != null) {
                d = Double.valueOf(Double.parseDouble(str));
            }
        } catch (NumberFormatException e) {
        }
        return d;
    }

    /**
     * Same rules as parseDoubleOrNull, but the result is a Float.
     */
    public static Float parseFloatOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Float f = null;
        try {
            if (StringsKt.toDoubleOrNull(str) != null) {
                f = Float.parseFloat(str);
            }
        } catch (NumberFormatException e) {
        }
        return f;
    }
}
