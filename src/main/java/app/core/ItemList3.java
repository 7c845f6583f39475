/*
 * Holds a non-null item list as an AbstractItemList, storing the given list reference directly.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemList3 extends AbstractItemList {
    public final List items;

    public ItemList3(List jsonArray) {
        super();
        Intrinsics.checkNotNullParameter(jsonArray, "js");
        this.items = jsonArray;
    }
}
