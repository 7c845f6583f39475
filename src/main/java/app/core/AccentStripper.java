/*
 * Removes accents from text by NFD-decomposing it, so a letter such as é splits into a base letter
 * plus a combining mark, then deleting every run of Mn marks.
 */
package app.core;

import java.text.Normalizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class AccentStripper {
    public static final Regex accentPattern = new Regex("\\p{Mn}+");

    // Descompone en NFD y quita las marcas diacriticas
    public static final String stripAccents(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        String nfd = Normalizer.normalize(s, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(nfd, "normalize(...)");
        return accentPattern.replace(nfd, "");
    }
}
