package app.core;

import java.text.Normalizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Utility functions for removing diacritics from strings.
 *
 * Diacritics are the marks (accents, tildes, etc.) added to letters.
 */
public abstract class Diacritics2 {

    /**
     * 正则匹配中音标组合的标记
     */
    public static final Regex diacriticsPattern = new Regex("\\p{Mn}+");

    /**
     * Remove diacritical marks associated with a string.
     *
     * Example: "pérvèrs" becomes "pervers".
     */
    public static final String stripDiacritics(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // NFD splits a letter like é into e plus a combining mark, which \p{Mn} then deletes.
        // Without this step, precomposed letters would pass through unchanged.
        String normalized = Normalizer.normalize(s, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalized, "normalize(...)");
        return diacriticsPattern.replace(normalized, "");
    }
}
