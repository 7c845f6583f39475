package app.core;

import app.core.ZR;

/**
 * One menu row: icon resource, non-null label and sort position.
 */
public final class MenuEntry {
    public final String etiqueta;
    public final int iconRes;
    public final int sortOrder;

    public MenuEntry(int iconRes, String etiqueta, int sortOrder) {
        ZR.o(etiqueta, "etiqueta");
        this.etiqueta = etiqueta;
        this.iconRes = iconRes;
        this.sortOrder = sortOrder;
    }
}
