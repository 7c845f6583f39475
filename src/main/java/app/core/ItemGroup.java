/*
 * Named list of items with two constructors. One builds a titled group with order 0, and the other
 * takes an explicit order. Both set title and name to the same string, and only the order
 * constructor rejects a null name.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGroup {
    public final List items;
    public final String title;

    public final int order;

    public final String name;


    public ItemGroup(String title, List todos) {
        Intrinsics.checkNotNullParameter(todos, "todos");
        this.title = title;
        this.items = todos;
        // A titled group has no order value; its title is also its name.
        this.order = 0;
        this.name = title;
    }

    /**
     * The required name here is also stored as title, so both fields always match.
     */
    public ItemGroup(int order, String name, List items) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = name;
        this.items = items;
        this.order = order;
        this.title = name;
    }
}
