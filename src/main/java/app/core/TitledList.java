package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class TitledList {
    public String time;
    public final boolean merged;
    public final ArrayList streams;
    public final String title;
    public final LinkedHashSet categories;

    public TitledList(String str, String str2, boolean z) {
        // Only the title is null-checked, so time may be null and can be set later.
        Intrinsics.checkNotNullParameter(str2, "titulo");
        this.time = str;
        this.title = str2;
        this.merged = z;
        this.streams = new ArrayList();
        // Tags stay unique and keep their insertion order.
        this.categories = new LinkedHashSet();
    }
}
