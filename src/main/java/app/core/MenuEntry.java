/*
 * Holds one menu item: an icon resource, its label and a sort order; the label is checked for null
 * at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MenuEntry {
    public final String etiqueta;
    public final int iconRes;
    public final int sortOrder;

    public MenuEntry(int iconRes, String etiqueta, int sortOrder) {
        Intrinsics.checkNotNullParameter(etiqueta, "etiqueta");
        this.etiqueta = etiqueta;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
    }
}
