/*
 * Each method forwards one call unchanged to a newer platform text or ICU API, so call sites reach
 * those APIs only through this class. asCharSequence only widens a PrecomputedText to
 * CharSequence.
 */
package app.core;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

/*
 * Thin wrappers around newer platform text APIs, kept in their own class.
 */
public abstract class TextMetricsCompat {
    public static CharSequence asCharSequence(PrecomputedText spanned) { return spanned; }
    public static PrecomputedText.Params textMetricsParams(TextView tv) { return tv.getTextMetricsParams(); }
    public static void setBaselineTopHeight(TextView tv, int px) { tv.setFirstBaselineToTopHeight(px); }
    public static String[] digitStrings(DecimalFormatSymbols dfs) { return dfs.getDigitStrings(); }
}
