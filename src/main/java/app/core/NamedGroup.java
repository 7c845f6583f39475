package app.core;

import java.util.List;

/**
 * The name is required; items is not checked and may be null.
 */
public final class NamedGroup {
    public final String name;
    public final List items;

    public NamedGroup(String nombre, List items) {
        NullChecks.checkNotNullParameter(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
