/*
 * Holds a category's name, emoji and item list; the constructor rejects a null id, nombre or
 * emoji, while items is not checked.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategory2 {
    public final String name;
    public final String emoji;
    public final List items;

    public EmojiCategory2(String id, String nombre, String emoji, List items) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.emoji = emoji;
        this.items = items;
    }
}
