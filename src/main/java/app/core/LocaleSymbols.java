/*
 * Static helper that returns ICU decimal format symbols for a given locale.
 */
package app.core;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class LocaleSymbols {
    public static DecimalFormatSymbols symbolsFor(final Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
