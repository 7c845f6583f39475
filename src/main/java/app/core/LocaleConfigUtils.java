/*
 * Converts locales between LocaleListCompat and the platform LocaleList by passing a language-tag
 * string, and applies them either as the process default or to a Configuration.
 */
package app.core;

import androidx.core.os.LocaleListCompat;
import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleConfigUtils {
    public static void setDefaultLocales(LocaleListCompat locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.toLanguageTags()));
    }

    public static void setLocales(Configuration configuration, LocaleListCompat locales) {
        configuration.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
    }

    /**
     * Copies source's locales and primary locale into result only when they differ from target's
     * list; when the two lists are equal, result is left unchanged.
     */
    public static void updateLocales(Configuration target, Configuration source, Configuration result) {
        LocaleList targetList = target.getLocales();
        LocaleList sourceList = source.getLocales();
        if (sourceList.equals(targetList)) {
            return;
        }
        result.setLocales(sourceList);
        result.locale = source.locale;
    }

    public static LocaleListCompat toLocaleListCompat(Configuration config) {
        return LocaleListCompat.forLanguageTags(config.getLocales().toLanguageTags());
    }
}
