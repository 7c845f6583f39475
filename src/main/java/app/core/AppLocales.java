/*
 * Wraps a locale list behind LocaleListInterface, using the platform-backed LocaleListWrapper on
 * API 24 and above and LocaleListLegacy below. forLanguageTags parses a comma-separated tag string
 * into locales and passes them to forLocales. Equality, hashing and text all come from the
 * delegate.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public final class AppLocales {

    public static final AppLocales EMPTY = forLocales();
    public final LocaleListInterface delegate;

    public AppLocales(LocaleListInterface localeListInterface) {
        this.delegate = localeListInterface;
    }

    public static AppLocales forLocales(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new AppLocales(new LocaleListWrapper(LocaleListHelper.create(localeArr)));
        }
        return new AppLocales(new LocaleListLegacy(localeArr));
    }

    public static AppLocales forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty entries, so "en,es," yields three locales, the last
        // parsed from an empty piece.
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = LocaleUtils2.parseLocale(split[i]);
        }
        return forLocales(localeArr);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AppLocales) && this.delegate.equals(((AppLocales) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
