/*
 * Holds one menu entry: an id, a title, an optional detail and type, and suppliers for its value,
 * its enabled state and its action.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class MenuEntry2 {
    public final String title;
    public final ResultSupplier detail;
    public final ResultSupplier action;
    public final ResultSupplier value;
    public final ItemType type;
    public final ResultSupplier enabled;
    public final int id;

    public MenuEntry2(int id, String title, ResultSupplier detail, ItemType type, ResultSupplier value, ResultSupplier enabled, ResultSupplier action, int defaults) {
        // Flags 0x10, 0x20 and 0x40 replace value, enabled and action with their defaults
        if ((defaults & 0x10) != 0) {
            value = SingletonSupplier.SUPPLIER_0;
        }
        if ((defaults & 0x20) != 0) {
            enabled = SingletonSupplier.SUPPLIER_1;
        }
        if ((defaults & 0x40) != 0) {
            action = SingletonSupplier.SUPPLIER_2;
        }
        // The null checks run after the defaults, so passing null with the matching flag set is
        // accepted. For example, defaults 0x30 replaces value and enabled but still requires a
        // non-null action. detail and type are not checked.
        Intrinsics.checkNotNullParameter((Object) title, "titulo");
        Intrinsics.checkNotNullParameter((Object) value, "valor");
        Intrinsics.checkNotNullParameter((Object) enabled, "activo");
        Intrinsics.checkNotNullParameter((Object) action, "hacer");
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.type = type;
        this.value = value;
        this.enabled = enabled;
        this.action = action;
    }
}
