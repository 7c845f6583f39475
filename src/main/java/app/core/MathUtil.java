/*
 * Static wrappers over Kotlin's range helpers and AppHelpers.focusPosition that Java can call in
 * (value, min, max) order; the class keeps no state.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Clamping and ranges in the order the callers write them (value, min, max), and list focus. */
public final class MathUtil {
    private MathUtil() {
    }

    /**
     * coerceIn gives min below the range and max above it, so clamp(12, 0, 10) is 10; a min
     * greater than max throws.
     */
    public static int clamp(int value, int min, int max) { return RangesKt.coerceIn(value, min, max); }
    public static long clamp(long value, long min, long max) { return RangesKt.coerceIn(value, min, max); }
    public static float clamp(float value, float min, float max) { return RangesKt.coerceIn(value, min, max); }
    /**
     * These names only forward to the matching clamp overload.
     */
    public static int clampInt(int value, int min, int max) { return clamp(value, min, max); }
    public static int clampIndex(int value, int min, int max) { return clamp(value, min, max); }
    public static float clampFloat(float value, float min, float max) { return clamp(value, min, max); }
    public static float coerceIn(float value, float min, float max) { return clamp(value, min, max); }
    public static long coerceAtLeast(long value, long min) { return RangesKt.coerceAtLeast(value, min); }

    /**
     * Half-open: until(2, 5) covers 2, 3 and 4, and a to at or below from gives an empty range.
     */
    public static IntRange until(int from, int to) { return RangesKt.until(from, to); }
    /** The range from start to just before end. */
    public static IntRange makeRange(int start, int end) { return RangesKt.until(start, end); }

    /**
     * Both fix the retry count at 10; scrollAndFocus lets the caller pick it.
     */
    public static void scrollTo(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }
    public static void focusFirst(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }
    public static void scrollAndFocus(RecyclerView list, int position, int retries) { AppHelpers.focusPosition(list, position, retries); }
}
