package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class TitledList {
    public String code;
    public final boolean expanded;
    public final ArrayList items;
    public final String title;
    public final LinkedHashSet tags;

    public TitledList(String str, String str2, boolean z) {
        // Only the title is null-checked, so code may be null and can be reassigned later.
        Intrinsics.checkNotNullParameter(str2, "titulo");
        this.code = str;
        this.title = str2;
        this.expanded = z;
        this.items = new ArrayList();
        // Tags stay unique and keep their insertion order.
        this.tags = new LinkedHashSet();
    }
}
