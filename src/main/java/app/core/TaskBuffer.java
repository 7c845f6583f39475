/*
 * Ring buffer of 128 slots for scheduled tasks. The producer and consumer counters only grow, and
 * masking with 127 picks a slot, so a producer index of 130 uses slot 2. offer adds at the
 * producer index, poll claims the consumer index by compare-and-set, and pollAt removes a task
 * from a given slot only if its blocking mode matches. blockingTasksInBuffer tracks how many held
 * tasks have taskMode 1.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskBuffer {

    private volatile int consumerIndex;

    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "producerIndex");

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "blockingTasksInBuffer");

    private volatile int producerIndex;

    private volatile Object lastScheduledTask;

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskBuffer.class, Object.class, "lastScheduledTask");

    private volatile int blockingTasksInBuffer;

    public final ScheduledTask offer(ScheduledTask task) {
        // At most 127 tasks are pending, one short of capacity; when that limit is reached the
        // task is handed back to the caller instead of being stored.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.taskMode == 1) {
            // The blocking count is raised before the task is published, so a poller never
            // decrements it below the real number.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        int i = producerIndexUpdater.get(this) & 127;
        // The slot can still hold a task whose index a poller has claimed but not yet cleared, so
        // the producer spins until it is emptied.
        while (buffer.get(i) != null) {
            Thread.yield();
        }
        // The task is stored before the index advances, so a poller that sees the new index also
        // finds the task.
        buffer.lazySet(i, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final ScheduledTask poll() {
        while (true) {
            int i;
            int i2 = consumerIndexUpdater.get(this);
            i = producerIndexUpdater.get(this);
            if (i2 - i == 0) {
                return null;
            }
            i = i2 & 127;
            if (consumerIndexUpdater.compareAndSet(this, i2, i2 + 1)) {
                Object andSet = buffer.getAndSet(i, null);
                // pollAt may have already emptied this slot without moving the consumer index; the
                // index is consumed anyway and the loop moves on.
                if (andSet == null) {
                    continue;
                } else {
                    ScheduledTask tasks = (ScheduledTask) andSet;
                    if (tasks.taskContext.taskMode == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return tasks;
                }
            }
        }
    }

    public final ScheduledTask pollAt(int i, boolean onlyBlocking) {
        // Callers may pass a raw counter value; masking maps it onto a slot.
        i = i & 127;
        ScheduledTask obj = (ScheduledTask) buffer.get(i);
        if (obj == null || (obj.taskContext.taskMode == 1) != onlyBlocking) {
            return null;
        }
        do {
            if (buffer.compareAndSet(i, obj, null)) {
                if (onlyBlocking) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return obj;
            }
        } while (buffer.get(i) == obj);
        return null;
    }
}
