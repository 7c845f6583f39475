/*
 * Static helpers that read a Configuration's platform locale list, and replace it with the one an
 * androidx LocaleListCompat wraps.
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class Api24Impl {
    /**
     * Configuration locale lists need API level 24 or higher.
     */
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListCompat locales) {
        // unwrap returns the wrapped platform LocaleList typed as Object, hence the cast.
        configuration.setLocales((LocaleList) locales.unwrap());
    }
}
