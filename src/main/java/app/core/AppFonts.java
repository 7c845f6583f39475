/*
 * Holds three lazily created Typeface values and returns two of them. Each value is built once, on
 * its first getValue call, by the supplier passed to LazyKt.lazy, and every later call returns
 * that same object.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppFonts {
    public static final Lazy regular = kotlin.LazyKt.lazy(VocabularyProvider.PROVIDER_25);
    public static final Lazy bold = kotlin.LazyKt.lazy(VocabularyProvider.PROVIDER_26);
    public static final Lazy medium = kotlin.LazyKt.lazy(VocabularyProvider.PROVIDER_27);

    public static Typeface regularTypeface(Context context) {
        // The context must be non-null, but the typeface comes from the shared lazy holder and not
        // from this context.
        Intrinsics.checkNotNullParameter(context, "c");
        Object value = regular.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }

    public static Typeface boldTypeface(Context context) {
        Intrinsics.checkNotNullParameter(context, "c");
        Object value = bold.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Typeface) value;
    }
}
