package app.core;

import java.util.Set;

/**
 * A console of the retro games: its key, name, icon and libretro core; the file extensions that are
 * its own, the container extensions (fallback) it accepts inside a folder named by one of its
 * aliases.
 */
public final class TextInfo {
    public final String key;
    public final String label;
    public final int iconRes;
    public final String coreName;
    public final Set extensions;
    public final Set fallback;
    public final Set aliases;

    public TextInfo(String key, String label, int iconRes, String coreName, Set extensions, Set fallback, Set aliases) {
        this.key = key;
        this.label = label;
        this.iconRes = iconRes;
        this.coreName = coreName;
        this.extensions = extensions;
        this.fallback = fallback;
        this.aliases = aliases;
    }
}
