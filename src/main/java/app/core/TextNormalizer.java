package app.core;

import java.text.Normalizer;
import kotlin.text.Regex;

public abstract class TextNormalizer {
    /**
     * Matches runs of nonspacing marks, which NFD splits off from base letters.
     */
    public static final Regex COMBINING_MARKS = new Regex("\\p{Mn}+");

    // Decomposes the text and drops combining marks, e.g. accents.
    public static final String stripMarks(String s) {
        String strNormalize = Normalizer.normalize(s, Normalizer.Form.NFD);
        return COMBINING_MARKS.replace(strNormalize, "");
    }
}
