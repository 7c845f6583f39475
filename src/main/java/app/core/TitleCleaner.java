/*
 * Turns a raw listing name into a plain title by removing bracketed years such as (2019), any
 * other [..] groups, and any text after a " | " separator. It also removes trailing release tags
 * such as "- LATINO" or "· 4K" that follow a dash, dot or bar. The result goes to
 * TitleCleaner3.cleanTitle; if cleaning left only blanks, the original name goes there instead.
 * stripAccents separately drops combining marks after NFD decomposition, so "é" becomes "e".
 */
package app.core;

import java.text.Normalizer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class TitleCleaner {
    public static final Regex accentPattern = new Regex("\\p{Mn}+");
    public static final Regex yearPattern = new Regex("\\s*[(\\[]\\s*(19|20)\\d\\d\\s*[)\\]]");
    public static final Regex bracketPattern = new Regex("\\s*\\[[^]]*]");
    public static final Regex suffixPattern = new Regex("\\s*[·|\\-–]\\s*(DUAL|LAT(INO)?|CAST(ELLANO)?|SUB(S|TITULAD[OA])?|ESP(AÑOL)?|ENG|4K|UHD|FHD|HD|CAM|TS|VOSE|EXTENDED)\\b.*$", RegexOption.IGNORE_CASE);

    public static final String stripAccents(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(s, "normalize(...)");
        return accentPattern.replace(s, "");
    }

    public static final String cleanTitle(String nombre) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        String withoutYear = yearPattern.replace(nombre, "");
        String title = bracketPattern.replace(withoutYear, "");
        int separator = kotlin.text.StringsKt.indexOf((CharSequence) title, " | ", 0, false);
        // Keeps only the text before the first " | " when that part is not blank; otherwise the
        // whole string stays.
        if (separator > 0) {
            String head = title.substring(0, separator);
            Intrinsics.checkNotNullExpressionValue(head, "substring(...)");
            if (!StringsKt.isBlank(head)) {
                title = title.substring(0, separator);
                Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
            }
        }

        String withoutSuffix = suffixPattern.replace(title, "");
        String cleaned = yearPattern.replace(withoutSuffix, "");
        cleaned = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.trim((CharSequence) cleaned).toString(), new char[]{'-', '·', '|', ' '});
        List entries = TitleCleaner3.TAGS;
        return TitleCleaner3.cleanTitle(!StringsKt.isBlank(cleaned) ? cleaned : nombre);
    }
}
