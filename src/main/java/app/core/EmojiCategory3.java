/*
 * Groups a category name and emoji with its list of channel groups.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Categoría con nombre, emoji y su lista. */
public final class EmojiCategory3 {

    public final String name;
    public final String emoji;
    public final List<ChannelGroup12> items;

    public EmojiCategory3(String id, String nombre, String emoji, List items) {
        // id, name and emoji must be non-null or these checks throw; items is not checked and is
        // stored as given.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.emoji = emoji;
        this.items = items;
    }
}
