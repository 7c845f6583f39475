/*
 * Turns raw media titles into display titles and extracts years. cleanTitle notes tags and the
 * first year, then strips brackets, quality words, years and extra spaces. It rebuilds the text
 * with the year in parentheses and at most two tags. Years match only 1900 to 2099 as whole words.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.MatchResult;

public abstract class TitleCleaner3 {
    public static final List TAGS = CollectionsKt.listOf("CAM", "4K", "DUAL", "SUB");
    public static final Regex BRACKETS_PATTERN = new Regex("[(\\[{][^)\\]}]*[)\\]}]");
    public static final Regex YEAR_PATTERN = new Regex("\\b(19|20)\\d{2}\\b");
    public static final Regex QUALITY_PATTERN = new Regex("\\b(4K|UHD|FHD|HD|CAM|TS|DUAL|SUB|SUBS|LATINO|LAT|CASTELLANO|VOSE|EXTENDED|REMASTERED)\\b", RegexOption.IGNORE_CASE);
    public static final Regex WHITESPACE_PATTERN = new Regex("\\s{2,}");

    /**
     * Returns the first whole-word year in raw, or null when there is none; "Ran 1985 2001" gives
     * 1985.
     */
    public static Integer extractYear(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        MatchResult match = (MatchResult) SequencesKt.firstOrNull(YEAR_PATTERN.findAll(raw, 0));
        return match != null ? StringsKt.toIntOrNull(match.getValue()) : null;
    }

    public static String cleanTitle(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        if (StringsKt.isBlank(raw)) return raw;
        String upper = raw.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        ArrayList tags = new ArrayList<>();
        // Tags are searched in the uppercased text, including inside brackets, and are kept in
        // TAGS order rather than the order they appear.
        for (Object obj : TAGS) {
            String str = "\\b" + (String) obj + "\\b";
            Intrinsics.checkNotNullParameter(str, "pattern");
            Pattern compile = Pattern.compile(str);
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            if (compile.matcher(upper).find()) tags.add(obj);
        }
        MatchResult match = (MatchResult) SequencesKt.firstOrNull(YEAR_PATTERN.findAll(raw, 0));
        String year = match != null ? match.getValue() : null;
        String base = BRACKETS_PATTERN.replace(raw, " ");
        base = QUALITY_PATTERN.replace(base, " ");
        base = YEAR_PATTERN.replace(base, " ");
        base = WHITESPACE_PATTERN.replace(base, " ");
        base = StringsKt.trim(base).toString();
        // Separator characters left at either end are removed too, so "- Title |" becomes "Title".
        base = StringsKt.trim(base, '-', ':', '·', '|', ' ');
        // A blank input, or a result under two characters, returns raw unchanged. Example: "Avatar
        // (2009) [4K] DUAL" reduces to "Avatar" and then becomes "Avatar (2009)  ·  4K DUAL".
        if (base.length() < 2) return raw;
        StringBuilder result = new StringBuilder(base);
        if (year != null && !StringsKt.contains(base, year, false)) {
            result.append(" (" + year + ")");
        }
        if (!tags.isEmpty()) {
            result.append("  ·  ");
            result.append(CollectionsKt.joinToString(CollectionsKt.take(tags, 2), " ", "", "", -1, "...", null));
        }
        return result.toString();
    }

    public static String normalizeTitle(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        return cleanTitle(raw);
    }
}
