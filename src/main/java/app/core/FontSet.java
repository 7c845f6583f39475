/*
 * Lazily created shared typefaces.
 */
package app.core;

import kotlin.Lazy;
import android.content.Context;
import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds three typefaces that are created on first use.
 */
public abstract class FontSet {

    public static final Lazy primaryFont =
            AppUiUtils.createUnsafeLazy(Initializers.PRIMARY_FONT);

    public static final Lazy secondaryFont =
            AppUiUtils.createUnsafeLazy(Initializers.SECONDARY_FONT);

    public static final Lazy accentFont =
            AppUiUtils.createUnsafeLazy(Initializers.ACCENT_FONT);

    /**
     * Always returns primaryFont, whatever context is passed; c must be non-null but is otherwise
     * unused. The value is created on the first call and reused afterwards.
     */
    public static Typeface getTypeface(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        Object value = primaryFont.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }
}
