package app.core;

import java.util.List;

public final class TitledItems {
    public final String titulo;
    public final List items;
    public final char separator;

    /**
     * Uses 'p' when no separator is given.
     */
    public TitledItems(String titulo, List items) {
        this(titulo, items, 'p');
    }

    /**
     * titulo and items must be non-null. separator takes any char.
     */
    public TitledItems(String titulo, List items, char separator) {
        NullChecks.checkNotNullParam(titulo, "titulo");
        NullChecks.checkNotNullParam(items, "items");
        this.titulo = titulo;
        this.items = items;
        this.separator = separator;
    }
}
