package app.core;

import java.util.List;

/**
 * A named list of items with its order value.
 */
public final class ItemGroup {
    public final int order;

    public final String name;

    public final List items;

    public ItemGroup(int order, String name, List items) {
        ZR.o(name, "nombre");
        ZR.o(items, "items");
        this.name = name;
        this.items = items;
        this.order = order;
    }
}
