package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

public abstract class Xp {
    /**
     * Configuration locale lists need API level 24 or higher.
     */
    public static LocaleList a(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void b(Configuration configuration, LocaleListCompat locales) {
        configuration.setLocales((LocaleList) locales.unwrap());
    }
}
