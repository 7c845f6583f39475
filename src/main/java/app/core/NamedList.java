/*
 * Holder pairing a non-null name with a list of items; the list is stored as given, without a null
 * check.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedList {
    
    public final String name;
    public final List items;

    public NamedList(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
