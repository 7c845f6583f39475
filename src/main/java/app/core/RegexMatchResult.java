/*
 * A Kotlin-style match result over a java.util.regex.Matcher. The value and range come from the
 * matcher's current match, and the groups are built lazily on first use and then cached. next
 * restarts a fresh matcher on the same input from where this match ended.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RegexMatchResult {
    public final java.util.regex.Matcher matcher;
    public final CharSequence input;
    public Arguments cachedGroups;

    public RegexMatchResult(java.util.regex.Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
    }

    public java.util.List getGroups() {
        // Created once per result and reused, so repeated getGroups calls return the same object.
        if (cachedGroups == null) {
            cachedGroups = new Arguments(this);
        }
        List result = (List) cachedGroups;
        Intrinsics.checkNotNull(result);
        return result;
    }

    public IntRange2 getRange() {
        // A half-open range: a match with start 2 and end 5 covers indices 2 to 4.
        return RangesKt.until(matcher.start(), matcher.end());
    }

    public String getValue() {
        String value = matcher.group();
        Intrinsics.checkNotNullExpressionValue(value, "group(...)");
        return value;
    }

    public RegexMatchResult next() {
        // An empty match advances by one character so the search makes progress
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // An end equal to the input length is still searched, so an empty match at the very end
        // can be found. For example, an empty match at index 3 of "abc" gives end 4, and then null
        // is returned.
        if (end <= input.length()) {
            java.util.regex.Matcher nextMatcher = matcher.pattern().matcher(input);
            Intrinsics.checkNotNullExpressionValue(nextMatcher, "matcher(...)");
            return AppUiUtils.findMatchResult(nextMatcher, end, input);
        } else {
            return null;
        }
    }
}
