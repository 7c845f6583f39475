/*
 * Immutable holder for a category's display name, icon string and list of ChannelGroup5 items. The
 * id argument is null-checked but not stored, and items is not checked at all.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryEntry {

    public final String name;

    public final String icon;

    public final List<ChannelGroup5> items;

    public CategoryEntry(String id, String nombre, String emoji, List<ChannelGroup5> items) {

        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.icon = emoji;
        this.items = items;
    }
}
