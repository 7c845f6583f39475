package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class TitleCleaner3 {
    public static final List TAGS = ArrayUtils2.listOf("CAM", "4K", "DUAL", "SUB");
    public static final PatternMatcher BRACKETS_PATTERN = new PatternMatcher("[(\\[{][^)\\]}]*[)\\]}]");
    public static final PatternMatcher YEAR_PATTERN = new PatternMatcher("\\b(19|20)\\d{2}\\b");
    public static final PatternMatcher QUALITY_PATTERN = new PatternMatcher("\\b(4K|UHD|FHD|HD|CAM|TS|DUAL|SUB|SUBS|LATINO|LAT|CASTELLANO|VOSE|EXTENDED|REMASTERED)\\b", 0);
    public static final PatternMatcher WHITESPACE_PATTERN = new PatternMatcher("\\s{2,}");

    /**
     * First 19xx or 20xx standing as a whole word, or null when there is none.
     */
    public static Integer extractYear(String raw) {
        Intrinsics.o(raw, "raw");
        RegexMatchResult match = (RegexMatchResult) ListUtils.firstOrNull(PatternMatcher.findAll(YEAR_PATTERN, raw));
        return match != null ? NumberParser.toIntOrNull(match.getValue()) : null;
    }

    /**
     * Example: "Dune (2021) 4K DUAL" becomes "Dune (2021)  ·  4K DUAL": tags follow TAGS order, at
     * most two, after the year put back in parentheses.
     */
    public static String cleanTitle(String raw) {
        Intrinsics.o(raw, "raw");
        if (StringUtils2.isBlank(raw)) return raw;
        String upper = raw.toUpperCase(Locale.ROOT);
        Intrinsics.n(upper, "toUpperCase(...)");
        ArrayList tags = new ArrayList<>();
        // Tags are matched on the upper-cased text, so lowercase "cam" counts too.
        for (Object obj : TAGS) {
            String str = "\\b" + (String) obj + "\\b";
            Intrinsics.o(str, "pattern");
            Pattern compile = Pattern.compile(str);
            Intrinsics.n(compile, "compile(...)");
            if (compile.matcher(upper).find()) tags.add(obj);
        }
        // The year is read from raw before the brackets holding it are stripped.
        RegexMatchResult match = (RegexMatchResult) ListUtils.firstOrNull(PatternMatcher.findAll(YEAR_PATTERN, raw));
        String year = match != null ? match.getValue() : null;
        String base = BRACKETS_PATTERN.replace(raw, " ");
        base = QUALITY_PATTERN.replace(base, " ");
        base = YEAR_PATTERN.replace(base, " ");
        base = WHITESPACE_PATTERN.replace(base, " ");
        base = StringUtils.trim(base).toString();
        base = StringUtils.trimChars(base, '-', ':', '·', '|', ' ');
        // If stripping leaves under two characters, the untouched input is returned, so titles
        // made only of tags survive.
        if (base.length() < 2) return raw;
        StringBuilder result = new StringBuilder(base);
        if (year != null && !StringUtils.contains(base, year, false)) {
            result.append(" (" + year + ")");
        }
        if (!tags.isEmpty()) {
            result.append("  ·  ");
            result.append(ListUtils2.joinToString(ListUtils2.take(tags, 2), " ", null, null, null, 62));
        }
        return result.toString();
    }

    public static String normalizeTitle(String raw) {
        Intrinsics.o(raw, "raw");
        return cleanTitle(raw);
    }
}
