/*
 * Unbounded lock-free queue built from a chain of LockFreeSegment objects, the first created with
 * capacity 8. _cur points at the segment in use and is advanced only by compare-and-set through
 * curUpdater. Each operation tries the current segment and, when that segment reports it can no
 * longer serve the call, swings _cur to the next segment and retries, so several threads can add,
 * remove and close concurrently without locks.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur = new LockFreeSegment(8, false);

    public final boolean addLast(Object obj) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeSegment lockFreeSegment = (LockFreeSegment) atomicReferenceFieldUpdater.get(this);
            int tryAddLast = lockFreeSegment.tryAddLast(obj);
            if (tryAddLast == 0) {
                return true;
            }
            if (tryAddLast == 1) {
                // Current segment is frozen: move on to the next one and retry
                LockFreeSegment lockFreeSegment2 = lockFreeSegment.nextSegment();
                // Advance _cur once: stop when this CAS wins or another thread has already moved
                // _cur off the old segment, then retry the add from the top.
                while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeSegment, lockFreeSegment2) && atomicReferenceFieldUpdater.get(this) == lockFreeSegment) {
                }
            } else if (tryAddLast == 2) {
                // Code 2 ends the attempt with false.
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeSegment lockFreeSegment = (LockFreeSegment) atomicReferenceFieldUpdater.get(this);
            // Closing loops until a segment accepts the close, advancing past any segment that
            // refuses it.
            if (lockFreeSegment.close()) {
                return;
            }
            LockFreeSegment lockFreeSegment2 = lockFreeSegment.nextSegment();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeSegment, lockFreeSegment2) && atomicReferenceFieldUpdater.get(this) == lockFreeSegment) {
            }
        }
    }

    public final int size() {
        LockFreeSegment lockFreeSegment = (LockFreeSegment) curUpdater.get(this);
        long state = LockFreeSegment.STATE_UPDATER.get(lockFreeSegment);
        // tail index (bits 30..59) minus head index (bits 0..29), kept to 30 bits
        return 0x3fffffff & (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state);
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = curUpdater;
            LockFreeSegment lockFreeSegment = (LockFreeSegment) atomicReferenceFieldUpdater.get(this);
            Object removeFirstOrNull = lockFreeSegment.removeFirstOrNull();
            // RETRY means the current segment cannot serve the removal, so move to the next and
            // try again; any other value, null included, is returned as is.
            if (removeFirstOrNull != LockFreeSegment.RETRY) {
                return removeFirstOrNull;
            }
            LockFreeSegment lockFreeSegment2 = lockFreeSegment.nextSegment();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, lockFreeSegment, lockFreeSegment2) && atomicReferenceFieldUpdater.get(this) == lockFreeSegment) {
            }
        }
    }
}
