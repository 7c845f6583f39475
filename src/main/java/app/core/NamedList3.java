/*
 * Pairs a name with a list of MasterItem entries. Only the name is checked for null.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NamedList3 {
    public final String name;
    public final List<MasterItem> items;

    public NamedList3(String name, List<MasterItem> items) {
        Intrinsics.checkNotNullParameter(name, "nombre");
        this.name = name;
        this.items = items;
    }
}
