/*
 * Holds a non-null name with a list of FileEntry items; the list is not checked for null and is
 * kept as passed.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedList6 {

    public final String name;

    public final List<FileEntry> items;

    public NamedList6(String nombre, List items) {
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.name = nombre;
        this.items = items;
    }
}
