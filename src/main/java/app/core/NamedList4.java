/*
 * Pairs a name string with an untyped list; both fields are final.
 */
package app.core;

import java.util.List;

public final class NamedList4 {
    public final String name;
    public final List items;

    public NamedList4(String nombre, List list) {
        this.name = nombre;
        this.items = list;
    }
}
