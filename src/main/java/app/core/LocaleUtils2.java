/*
 * Decides whether a resource locale can serve a preferred locale by comparing language, then
 * script or country, with pseudo-locales never matched loosely.
 */
package app.core;

import java.util.Locale;

public abstract class LocaleUtils2 {
    /**
     * The two pseudo-locales that matchesLocale excludes from loose matching.
     */
    public static final Locale[] PSEUDO_LOCALES = new Locale[]{new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLocale(String tag) {
        return Locale.forLanguageTag(tag);
    }

    /**
     * Argument order matters: an empty country on rotatedRes matches any country on preferred, but
     * not the reverse.
     */
    public static boolean matchesLocale(Locale rotatedRes, Locale preferred) {
        if (rotatedRes.equals(preferred)) {
            return true;
        }
        if (!rotatedRes.getLanguage().equals(preferred.getLanguage())) {
            return false;
        }
        // A pseudo-locale on either side matches only through the exact equality above.
        for (Locale refPseudoLoc : LocaleUtils2.PSEUDO_LOCALES) {
            if (refPseudoLoc.equals(rotatedRes)) {
                return false;
            }
        }
        for (Locale refPseudoLoc : LocaleUtils2.PSEUDO_LOCALES) {
            if (refPseudoLoc.equals(preferred)) {
                return false;
            }
        }
        // With a script on the first locale the scripts decide; otherwise an empty or equal country matches.
        String scriptPref = LocaleScripts.getScript(rotatedRes);
        if (!scriptPref.isEmpty()) {
            return scriptPref.equals(LocaleScripts.getScript(preferred));
        }
        String countryPref = rotatedRes.getCountry();
        return countryPref.isEmpty() || countryPref.equals(preferred.getCountry());
    }
}
