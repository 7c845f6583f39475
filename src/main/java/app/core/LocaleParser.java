/*
 * Parses a BCP 47 language tag into a Locale through Locale.forLanguageTag.
 */
package app.core;

import java.util.Locale;

public abstract class LocaleParser {
    public static Locale parseLocale(String localeTag) {
        return Locale.forLanguageTag(localeTag);
    }
}
