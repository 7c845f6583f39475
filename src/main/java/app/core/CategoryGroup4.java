/*
 * Holds a group name with its list of items in final fields; the constructor throws if either
 * argument is null.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryGroup4 {

    public final String name;

    public final List items;

    public CategoryGroup4(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = nombre;
        this.items = items;
    }
}
