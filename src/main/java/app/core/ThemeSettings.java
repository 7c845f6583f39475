package app.core;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * The settings group a theme adds to the settings screen (createBanner): a title and description,
 * info rows (datos), buttons (botones), choices (elecciones, Section2), switches (interruptores,
 * ActionBinding) and delete entries (borrar, Pair2 of label and action). The last argument is the
 * Kotlin default mask: a set bit leaves that list empty.
 */
public final class ThemeSettings {
    public final String title;
    public final String subtitle;
    public final List data;
    public final List buttons;
    public final List choices;
    public final List switches;
    public final List deletions;

    public ThemeSettings(String title, String subtitle, List data, List buttons, List choices,
                         List switches, List deletions, int defaultsMask) {
        EmptyList empty = EmptyList.INSTANCE;
        if ((defaultsMask & 4) != 0) {
            data = empty;
        }
        if ((defaultsMask & 8) != 0) {
            buttons = empty;
        }
        if ((defaultsMask & 0x10) != 0) {
            choices = empty;
        }
        if ((defaultsMask & 0x20) != 0) {
            switches = empty;
        }
        if ((defaultsMask & 0x40) != 0) {
            deletions = empty;
        }
        Intrinsics.checkNotNullParameter(data, "datos");
        Intrinsics.checkNotNullParameter(buttons, "botones");
        Intrinsics.checkNotNullParameter(choices, "elecciones");
        Intrinsics.checkNotNullParameter(switches, "interruptores");
        Intrinsics.checkNotNullParameter(deletions, "borrar");
        this.title = title;
        this.subtitle = subtitle;
        this.data = data;
        this.buttons = buttons;
        this.choices = choices;
        this.switches = switches;
        this.deletions = deletions;
    }
}
