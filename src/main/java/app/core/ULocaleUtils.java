/*
 * Static helpers over android.icu.util.ULocale. The Object-typed parameters must be ULocale
 * instances, or the casts throw ClassCastException.
 */
package app.core;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleUtils {
    public static ULocale addLikelySubtags(Object obj) {
        ULocale uLocale = (ULocale) obj;
        // ICU fills in a missing script and region, for example "zh" becomes "zh_Hans_CN".
        ULocale addLikelySubtags = ULocale.addLikelySubtags(uLocale);
        return addLikelySubtags;
    }

    public static ULocale toULocale(Locale locale) {
        ULocale forLocale = ULocale.forLocale(locale);
        return forLocale;
    }

    public static String getScriptOf(Object obj) {
        String script = ((ULocale) obj).getScript();
        return script;
    }
}
