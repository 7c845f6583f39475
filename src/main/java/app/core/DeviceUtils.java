package app.core;

import android.os.PowerManager;

import java.util.Locale;

public abstract class DeviceUtils {

    public static String languageTag(Locale locale) {
        // Returns a BCP 47 tag, such as "es-AR" or "en-US".
        return locale.toLanguageTag();
    }

    public static boolean isPowerSaveMode(PowerManager manager) {
        return manager.isPowerSaveMode();
    }
}
