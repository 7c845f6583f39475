package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/** Stream names that start with a time ("7:00 pm : A vs B") and stream icon URLs. */
public final class IconValidator {
    private IconValidator() {
    }

    /** A leading time, its optional am/pm and colon, then the rest of the name. */
    public static final Regex PATTERN = new Regex("^\\s*(\\d{1,2}:\\d{2})\\s*([ap]\\.?\\s?m\\.?)?\\s*:?\\s*(.+?)\\s*$", RegexOption.IGNORE_CASE);

    private static final Pattern TIME = Pattern.compile(PATTERN.getPattern(), Pattern.CASE_INSENSITIVE);

    /** (time, rest of the name) when the name starts with a time, else (null, name). */
    public static Pair2 splitName(String name) {
        Matcher m = TIME.matcher(name);
        if (!m.matches()) return new Pair2(null, name);
        String time = m.group(2) == null ? m.group(1) : m.group(1) + " " + m.group(2);
        return new Pair2(time, m.group(3));
    }

    /** An icon is usable when it is an http(s) URL. */
    public static boolean isValid(String icon) {
        return icon != null && (icon.startsWith("http://") || icon.startsWith("https://")) && icon.trim().length() > 8;
    }

    /** A channel with a usable icon URL shows its logo at the large size; the app logo stands in smaller. */
    public static boolean isLargeLogo(String icon) {
        return isValid(icon);
    }
}
