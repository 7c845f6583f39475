/*
 * Pairs a required name with an item list; only the name is null-checked, so the list may be null.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryGroup {

    public final List items;

    public final String nombre;

    public CategoryGroup(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.nombre = nombre;
        this.items = items;
    }
}
