package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The name is required; items is not checked and may be null.
 */
public final class NamedGroup {
    public final String name;
    public final List items;

    public NamedGroup(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
