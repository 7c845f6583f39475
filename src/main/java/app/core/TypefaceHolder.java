/*
 * Holds three typefaces (regular, bold and icon), each in a Lazy built from a VocabularyProvider
 * entry, so each font is created on first request and then reused. The getters check that the
 * loaded value is non-null and cast it to Typeface.
 */
package app.core;

import android.graphics.Typeface;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypefaceHolder {
    public static final Lazy regularFont;
    public static final Lazy boldFont;
    public static final Lazy iconFont;

    static {
        regularFont = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_16);
        boldFont = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_17);
        iconFont = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_18);
    }

    public static Typeface getBoldTypeface() {
        Object value = boldFont.getValue();
        // A null value from the Lazy throws here instead of reaching the caller; the other two
        // getters do the same.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }

    public static Typeface getRegularTypeface() {
        Object value = regularFont.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }

    public static Typeface getIconTypeface() {
        Object value = iconFont.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }
}
