/*
 * Repairs strings with encoding damage. If a string of two or more characters contains a match of
 * MOJIBAKE_PATTERN, each match is rewritten by FilterFunction.redecodeUtf8; otherwise the input is
 * returned unchanged.
 */
package app.core;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class MojibakeRepair {
    /**
     * Matches one lead character from a fixed range followed by one to three characters from the
     * listed set.
     */
    public static final Regex MOJIBAKE_PATTERN = new Regex("[\\u00C2-\\u00F4][\\u0080-\\u00BF\\u0152\\u0153\\u0160\\u0161\\u0178\\u017D\\u017E\\u0192\\u02C6\\u02DC\\u2013\\u2014\\u2018-\\u201E\\u2020-\\u2022\\u2026\\u2030\\u2039\\u203A\\u20AC\\u2122]{1,3}");
    public static final Lazy LAZY_CHARSET = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_21);

    public static final String repair(String value) {
        CharSequence s;
        Intrinsics.checkNotNullParameter(value, "s");
        // A string shorter than two characters cannot hold a lead character plus a following one,
        // so it skips the regex.
        if (!(value.length() < 2) && MOJIBAKE_PATTERN.containsMatchIn(value)) {
            s = MOJIBAKE_PATTERN.replace(value, FilterFunction.redecodeUtf8);
        } else {
            s = value;
        }
        return (String) s;
    }
}
