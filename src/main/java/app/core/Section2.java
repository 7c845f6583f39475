/*
 * Groups a title and item list with a ResultSupplier and a Function1, all set once and stored
 * without null checks.
 */
package app.core;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class Section2 {
    public final String title;
    public final List items;
    public final ResultSupplier sortOption;
    public final Function1 displayMode;

    public Section2(String str, List list, ResultSupplier resultSupplier, Function1 valueMapper) {
        this.title = str;
        this.items = list;
        this.sortOption = resultSupplier;
        this.displayMode = valueMapper;
    }
}
