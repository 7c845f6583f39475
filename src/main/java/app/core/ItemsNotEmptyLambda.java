/*
 * Returns Boolean true when the captured items list has entries and false when it is empty, or
 * null when the source collection is null; every index value gives the same result.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class ItemsNotEmptyLambda extends Lambda implements ResultSupplier {

    public final int index;
    public final MovieCollection source;
    public final List items;
    public ItemsNotEmptyLambda(MovieCollection source, List items, int index) {
        super(0);
        this.index = index;
        this.source = source;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return source != null ? Boolean.valueOf(!items.isEmpty()) : null;
            default:
                return source != null ? Boolean.valueOf(!items.isEmpty()) : null;
        }
    }
}
