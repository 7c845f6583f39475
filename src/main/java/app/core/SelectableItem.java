/*
 * Pairs a catalog entry with whether it is selected; a null item is rejected at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem {
    public final CatalogEntry item;
    public final boolean selected;

    public SelectableItem(CatalogEntry item, boolean selected) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.selected = selected;
    }
}
