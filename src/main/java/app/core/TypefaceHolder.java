package app.core;

import android.graphics.Typeface;

/**
 * Holds three shared typefaces. Each is created on the first call to its getter, not when the
 * class loads.
 */
public abstract class TypefaceHolder {
    public static final Lazy regularFont;
    public static final Lazy boldFont;
    public static final Lazy iconFont;

    static {
        regularFont = AppUiUtils.createUnsafeLazy(TypefaceLoader.REGULAR);
        boldFont = AppUiUtils.createUnsafeLazy(TypefaceLoader.BOLD);
        iconFont = AppUiUtils.createUnsafeLazy(TypefaceLoader.ICON);
    }

    public static Typeface getBoldTypeface() {
        Object value = boldFont.getValue();
        // A null from the loader throws here, so callers never receive null.
        NullChecks.checkNotNullValue(value, "getValue(...)");
        return (Typeface) value;
    }

    public static Typeface getRegularTypeface() {
        Object value = regularFont.getValue();
        NullChecks.checkNotNullValue(value, "getValue(...)");
        return (Typeface) value;
    }

    public static Typeface getIconTypeface() {
        Object value = iconFont.getValue();
        NullChecks.checkNotNullValue(value, "getValue(...)");
        return (Typeface) value;
    }
}
