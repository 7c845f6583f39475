/*
 * Holds a group name, checked non-null, and its item list, stored as given.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedGroup3 {
    public final String name;
    public final List items;

    public NamedGroup3(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
