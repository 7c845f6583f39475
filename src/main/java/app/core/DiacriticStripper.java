/*
 * Removes accents: NFD splits accented letters into a base letter plus combining marks, and every
 * run of nonspacing marks (\p{Mn}) is then deleted, so "canción" becomes "cancion".
 */
package app.core;

import java.text.Normalizer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class DiacriticStripper {
    public static final Regex diacriticPattern = new Regex("\\p{Mn}+");

    public static final String stripDiacritics(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        String strNormalize = Normalizer.normalize(str, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(strNormalize, "normalize(...)");
        return diacriticPattern.replace(strNormalize, "");
    }
}
