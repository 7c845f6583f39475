/*
 * Pairs a StringMapHolder result with a list of items, keeping the given list without copying.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ResultWithItems {
    public final StringMapHolder result;
    public final List items;

    public ResultWithItems(StringMapHolder stringMapHolder, ArrayList arrayList) {
        this.result = stringMapHolder;
        this.items = arrayList;
    }
}
