/*
 * Orders all instances as equal: compareTo returns 0 for any non-null ConstantOrderItem, and
 * throws for null or for other types.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantOrderItem implements Comparable {
    @Override
    public final int compareTo(Object obj) {
        Intrinsics.checkNotNullParameter((ConstantOrderItem) obj, "other");
        return Intrinsics.compare(2, 2);
    }
}
