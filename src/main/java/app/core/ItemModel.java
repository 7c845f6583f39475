/*
 * Immutable item record with an id, a position, text fields and an optional artwork supplier.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ItemModel {
    public final ResultSupplier artwork;
    public final String description;

    public final String itemId;

    public final int position;
    public final String subtitle;
    public final String title;

    /**
     * The id and the title must be non-null, while the subtitle, description and artwork may be
     * null.
     */
    public ItemModel(String str, int i, String str2, String str3, String str4, ResultSupplier resultSupplier) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "titulo");
        this.itemId = str;
        this.position = i;
        this.title = str2;
        this.subtitle = str3;
        this.description = str4;
        this.artwork = resultSupplier;
    }
}
