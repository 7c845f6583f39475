package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A named list of items with its order value.
 */
public final class ItemGroup {
    public final int order;

    public final String name;

    public final List items;

    public ItemGroup(int order, String name, List items) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = name;
        this.items = items;
        this.order = order;
    }
}
