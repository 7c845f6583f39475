/*
 * Holds a genre's display name and emoji; the id argument is checked for null but only name and
 * emoji are kept.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Genre {
    public final String emoji;
    public final String name;

    public Genre(String id, String nombre, String emoji) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.name = nombre;
        this.emoji = emoji;
    }
}
