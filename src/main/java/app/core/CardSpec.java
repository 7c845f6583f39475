package app.core;

import kotlin.jvm.functions.Function0;

/**
 * One tile of the Latino home: poster, title, accent, icon and the action run on click. The last
 * argument is the Kotlin default mask; the callers pass the defaults (false, 0, 0, false)
 * themselves.
 */
public final class CardSpec {
    public final String imageUrl;
    public final String title;
    /** The title is always shown, centred over the shade. */
    public final boolean showTitle;
    public final int accentColor;
    public final int iconRes;
    /** Wide tile: the title is a pill at the bottom. */
    public final boolean wide;
    public final Function0 action;

    public CardSpec(String imageUrl, String title, boolean showTitle, int accentColor, int iconRes, boolean wide, Function0 action, int defaults) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.showTitle = showTitle;
        this.accentColor = accentColor;
        this.iconRes = iconRes;
        this.wide = wide;
        this.action = action;
    }
}
