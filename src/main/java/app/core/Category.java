package app.core;

import java.util.List;

public final class Category {
    public final String id;
    public final String name;
    public final String emoji;
    public final List groups;

    /**
     * All four arguments must be non-null; failures report nombre and grupos as the names.
     */
    public Category(String id, String nombre, String emoji, List grupos) {
        NullChecks.checkNotNullParameter(id, "id");
        NullChecks.checkNotNullParameter(nombre, "nombre");
        NullChecks.checkNotNullParameter(emoji, "emoji");
        NullChecks.checkNotNullParameter(grupos, "grupos");
        this.id = id;
        this.name = nombre;
        this.emoji = emoji;
        this.groups = grupos;
    }
}
