/*
 * DeferredValue2 variant whose isEmpty always returns false; its storage manager and supplier go
 * to the parent unchanged.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyScope extends DeferredValue2 {
    @Override
    public final boolean isEmpty() {
        return false;
    }

    public NonEmptyScope(LazyStorage storageManager, ResultSupplier resultSupplier) {
        super(storageManager, resultSupplier);
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }
}
