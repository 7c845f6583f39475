/*
 * Lazily computes a value once from a supplier and caches it, treating TvHelper.sharedHelper6 in
 * the value field as not yet computed.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements ValueHolder, Serializable {

    // The updater finds the value field by its name, so that field has to stay "p".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "p");

    /**
     * Cleared after a successful store, so the holder drops its reference to the supplier.
     */
    public volatile ResultSupplier initializer;



    public volatile Object p;

    @Override
    public final Object getValue() {
        Object obj = this.p;
        TvHelper uninitialized = TvHelper.sharedHelper6;
        if (obj != uninitialized) {
            return obj;
        }
        // No lock is taken, so concurrent callers may each run the supplier. Only the first
        // compare-and-set stores its result, and the other callers return that stored value.
        ResultSupplier resultSupplier = this.initializer;
        if (resultSupplier != null) {
            Object result = resultSupplier.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
            while (true) {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, result)) {
                    this.initializer = null;
                    return result;
                } else if (atomicReferenceFieldUpdater.get(this) != uninitialized) {
                    break;
                }
            }
        }
        return this.p;
    }


    @Override
    public final String toString() {
        // Reads the field directly, so printing never triggers the computation.
        return this.p != TvHelper.sharedHelper6 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
