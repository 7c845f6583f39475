/*
 * Immutable named group of items with a selected flag. The constructor throws a Kotlin null-check
 * exception for a null name or item list.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemGroup2 {
    public final String name;
    public final List items;
    public final boolean selected;

    public ItemGroup2(String nombre, List items, boolean selected) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = nombre;
        this.items = items;
        this.selected = selected;
    }
}
