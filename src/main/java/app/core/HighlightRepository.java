package app.core;

import com.lantatix.canales.AjustesActivity;

/** The highlighted group shown first in the settings, as (subtitle, title); none is stored yet. */
public final class HighlightRepository {
    public Pair2<String, String> find(AjustesActivity activity) {
        return null;
    }
}
