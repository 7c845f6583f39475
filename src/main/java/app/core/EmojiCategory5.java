/*
 * Immutable holder for a category's display name, emoji and item groups. The id argument is
 * null-checked like the name and emoji but is not stored, and the items list is kept as passed.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategory5 {
    public final String emoji;
    public final String name;
    public final List<ChannelEntryGroup> items;

    public EmojiCategory5(String id, String nombre, String emoji, List<ChannelEntryGroup> items) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.emoji = emoji;
        this.items = items;
    }
}
