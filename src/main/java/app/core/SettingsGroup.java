package app.core;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

/**
 * A group of the settings screen: its row on the left, and on the right an optional header and the
 * rows (MenuEntry2) that content returns. The exit group closes the screen and is never opened.
 */
public final class SettingsGroup {
    public final int icon;
    public final String title;
    public final String subtitle;
    public final boolean isExit;
    public final boolean locked;
    public final boolean collapsed;
    public final Function1<LinearLayout, Object> header;
    public final ResultSupplier content;

    /** defaults: the Kotlin-style mask; the defaults (false, null, null) are the values passed. */
    @SuppressWarnings("unchecked")
    public SettingsGroup(int icon, String title, String subtitle, boolean isExit, Function1 header, ResultSupplier content, int defaults) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.isExit = isExit;
        this.locked = isExit;
        this.collapsed = isExit;
        this.header = header;
        this.content = content;
    }
}
