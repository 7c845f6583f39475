package app.core;

import kotlin.jvm.functions.Function0;

/** A card of a home row: the action it runs, its title and icon, and its gradient colours. */
public final class SectionTile {
    public final Function0 action;
    public final int titleRes;
    public final int iconRes;
    public final int startColor;
    public final int endColor;

    public SectionTile(Function0 action, int titleRes, int iconRes, int startColor, int endColor) {
        this.action = action;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
