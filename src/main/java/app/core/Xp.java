package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class Xp {
    /**
     * Configuration locale lists need API level 24 or higher.
     */
    public static LocaleList a(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void b(Configuration configuration, Q60 locales) {
        configuration.setLocales((LocaleList) locales.a.b());
    }
}
