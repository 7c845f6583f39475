package app.core;

import java.util.List;

/**
 * Plain holder; no argument is checked, so any field may be null.
 */
public final class Section2 {
    public final String title;
    public final List items;
    public final ResultSupplier sortOption;
    public final ValueMapper displayMode;

    public Section2(String str, List list, ResultSupplier resultSupplier, ValueMapper valueMapper) {
        this.title = str;
        this.items = list;
        this.sortOption = resultSupplier;
        this.displayMode = valueMapper;
    }
}
