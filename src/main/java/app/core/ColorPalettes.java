/*
 * Shared color values and alpha helpers. It holds fixed two-color gradients as packed ARGB ints
 * and three lazy values built by AppUiUtils.createUnsafeLazy from SharedDefaults entries. The
 * helpers either swap a color's alpha byte or build white or black at a chosen opacity.
 */
package app.core;

import android.graphics.Color;
import kotlin.Lazy;
import kotlin.ranges.RangesKt;

public abstract class ColorPalettes {
    public static final int[] darkBlueGradient;
    public static final int[] darkGreenGradient;
    public static final int[] lightRedGradient;
    public static final int[] purpleGradient;
    public static final int[] orangeGradient;
    public static final Lazy accentLazy;
    public static final Lazy surfaceLazy;
    public static final Lazy textLazy;

    static {
        lightRedGradient = new int[]{-770210, -4320708};
        purpleGradient = new int[]{-5745161, -9623335};
        darkBlueGradient = new int[]{-12877066, -14856488};
        darkGreenGradient = new int[]{-14498466, -15368131};
        orangeGradient = new int[]{-680437, -4046580};
        accentLazy = AppUiUtils.createUnsafeLazy(SharedDefaults.SANS_REGULAR_25);
        surfaceLazy = AppUiUtils.createUnsafeLazy(SharedDefaults.SANS_BOLD_26);
        textLazy = AppUiUtils.createUnsafeLazy(SharedDefaults.SANS_BLACK);
    }

    public static int withAlpha(int color, int alpha) {
        // Keeps the low 24 RGB bits and puts the clamped alpha in the top byte. For example,
        // withAlpha(0xFF336699, 128) gives 0x80336699, and an alpha of 300 becomes 255.
        return color & 0xffffff | RangesKt.coerceIn(alpha, 0, 255) << 24;
    }

    public static int whiteWithAlpha(float alpha) {
        // Scales a 0..1 fraction to 0..255 by truncating, so 0.5f gives 127 and 1.2f is clamped to
        // 255.
        int alphaInt = RangesKt.coerceIn((int) (alpha * 255), 0, 255);
        return Color.argb(alphaInt, 255, 255, 255);
    }

    public static int blackWithAlpha(float alpha) {
        int alphaInt = RangesKt.coerceIn((int) (alpha * 255), 0, 255);
        return Color.argb(alphaInt, 0, 0, 0);
    }
}
