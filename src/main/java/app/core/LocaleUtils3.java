/*
 * Static wrapper that builds a LocaleList from comma-separated BCP 47 language tags.
 */
package app.core;

import android.os.LocaleList;

public abstract class LocaleUtils3 {
    public static LocaleList forLanguageTags(String str) {
        return LocaleList.forLanguageTags(str);
    }
}
