/*
 * Holds a fixed array of Deferred values and a count of those not yet completed, which starts at
 * the array length and is changed atomically only through the shared static updater.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.Deferred;

public final class AwaitAllNode {
    // The updater finds the field by its name.
    public static final AtomicIntegerFieldUpdater NOT_COMPLETED_COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(AwaitAllNode.class, "notCompletedCount");
    public final Deferred[] children;
    private volatile int notCompletedCount;

    public AwaitAllNode(Deferred[] deferreds) {
        this.children = deferreds;
        this.notCompletedCount = deferreds.length;
    }
}
