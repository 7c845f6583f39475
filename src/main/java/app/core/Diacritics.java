/*
 * Normalizes text for comparisons that ignore both accents and case.
 */
package app.core;

import java.text.Normalizer;
import java.util.Locale;
import kotlin.text.Regex;

public abstract class Diacritics {
    /**
     * \p{Mn} matches nonspacing combining marks, and the + lets one replacement remove a run of
     * stacked marks.
     */
    public static final Regex MARK_PATTERN = new Regex("\\p{Mn}+");

    // Drops combining marks after NFD decomposition and upper-cases the result.
    public static final String stripAccents(String s) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
        String normalize = Normalizer.normalize(s, Normalizer.Form.NFD);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalize, "normalize(...)");
        // For example, "Café" decomposes to "Cafe" plus U+0301, loses the mark and becomes "CAFE";
        // Locale.ROOT keeps upper-casing independent of the device locale.
        String uppercase = MARK_PATTERN.replace(normalize, "").toUpperCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
        return uppercase;
    }
}
