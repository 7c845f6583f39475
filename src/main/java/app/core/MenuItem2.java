/*
 * Immutable menu entry with id, order, name, description and a Function0 category; id and name are
 * checked for null, while description and category may be null.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItem2 {
    public final String id;

    public final int order;
    public final String name;
    public final String description;
    public final Function0 category;

    /**
     * The nombre argument is stored as name; a null id or nombre fails the checks before any field
     * is assigned.
     */
    public MenuItem2(String id, int order, String nombre, String description, Function0 category) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        this.id = id;
        this.order = order;
        this.name = nombre;
        this.description = description;
        this.category = category;
    }
}
