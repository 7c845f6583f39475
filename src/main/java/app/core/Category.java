/*
 * Immutable category record holding an id, a display name, an emoji and its list of GenreItem
 * groups.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Category {
    public final String id;
    public final String name;
    public final String emoji;
    public final List<GenreItem> groups;

    public Category(String id, String nombre, String emoji, List<GenreItem> grupos) {
        // Each argument is null-checked before any field is assigned, so a null argument fails
        // construction and the message carries that Kotlin parameter name.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(grupos, "grupos");
        this.id = id;
        this.name = nombre;
        this.emoji = emoji;
        this.groups = grupos;
    }
}
