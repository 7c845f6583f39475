/*
 * Static text helpers for genre and title strings, plus a fixed set of navigation key codes.
 * splitGenres turns one delimited genre string into a list of non-blank parts. stripYearSuffix
 * cleans a title and then removes a trailing four-digit year in parentheses.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class GenreUtils {
    /**
     * In Android's KeyEvent constants, 19 to 23 are the D-pad up, down, left, right and center
     * keys, and 66 is Enter.
     */
    public static final Set NAVIGATION_KEYS = SetsKt.setOf(new Integer[]{19, 20, 21, 22, 23, 66});

    /**
     * Null input is treated as an empty string. Parts are split on comma, slash, middle dot or
     * bar. Each part goes through SplitHelper.addPart, and entries for which StringsKt.isBlank is true are
     * dropped.
     */
    public static final ArrayList splitGenres(String s) {
        CharSequence genreBuilder = s == null ? "" : s;
        String[] separators = {",", "/", "·", "|"};
        // false makes delimiter matching case-sensitive and 0 means no limit on the number of
        // parts; adjacent delimiters yield empty parts, which the blank filter drops later.
        Iterable parts = StringsKt.split(genreBuilder, separators, false, 0);
        ArrayList mutable = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String item : (Iterable<String>) parts) {
            UiHelpers.addTrimmedText(item, mutable);
        }
        List destination = new ArrayList();
        for (Object element : mutable) {

            if (!StringsKt.isBlank((String) element)) {
                destination.add(element);
            }
        }
        return (ArrayList) destination;
    }

    public static final String stripYearSuffix(String s) {
        Intrinsics.checkNotNullParameter(s, "n");
        String base = TitleCleaner3.cleanTitle(s);
        // Example: a cleaned title "Heat (1995) " becomes "Heat"; a year in the middle of the
        // text, or one without exactly four digits, is left in place.
        Pattern yearPattern = Pattern.compile("\\s*\\(\\d{4}\\)\\s*$");
        Intrinsics.checkNotNullExpressionValue(yearPattern, "compile(...)");
        String result = yearPattern.matcher(base).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(result, "replaceAll(...)");
        return result;
    }
}
