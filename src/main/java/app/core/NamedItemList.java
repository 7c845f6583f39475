/*
 * Holds a name and a list of items, both fixed at construction; a null name throws at once, while
 * the list is not checked.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedItemList {
    public final String name;
    public final List items;

    public NamedItemList(String str, List list) {
        Intrinsics.checkNotNullParameter(str, "nombre");
        this.name = str;
        this.items = list;
    }
}
