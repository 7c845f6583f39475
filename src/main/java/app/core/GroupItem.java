/*
 * List row for a named group together with its item count; the group name must be non-null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class GroupItem extends ListRow {
    public final String group;
    public final int count;

    public GroupItem(String str, int i) {
        super();
        // A null name throws here, before any field is set.
        Intrinsics.checkNotNullParameter(str, "grupo");
        this.group = str;
        this.count = i;
    }
}
