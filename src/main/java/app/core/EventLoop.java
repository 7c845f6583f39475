package app.core;

import app.core.IC;
import app.core.Nt;
import app.core.U7;
import app.core.bT;
import app.core.fz;
import app.core.nr;

/**
 * Base for event loops that run queued tasks.
 */
public abstract class EventLoop extends nr {

    public static final int NO_FLAGS = 0;

    /**
     * Use count: each shared use adds 1, each unconfined use adds 1 << 32.
     * When it drops to zero after a shared use, the loop is shut down.
     */
    public long refCount;
    /**
     * Set once a shared (not unconfined) use has been registered.
     */
    public boolean pendingShutdown;
    /**
     * Queue of tasks processed by {@link #processNextTask()}.
     */
    public U7 queue;

    @Override
    public final nr U(int parallelism) {
        // The requested parallelism is ignored. bT.d always gets 1, and the loop returns itself.
        bT.d(1);
        return this;
    }

    public final void decrementRef(boolean unconfined) {
        // 4294967296 is 1 << 32, so unconfined uses count in the high 32 bits. Example: one shared
        // plus one unconfined gives 0x1_0000_0001. Releasing the shared use leaves 1 << 32 > 0, so
        // there is no shutdown.
        if ((this.refCount -= unconfined ? 4294967296L : 1L) > 0L) return;
        if (pendingShutdown) shutdown();
    }

    public final void incrementRef(boolean unconfined) {
        this.refCount += unconfined ? 4294967296L : 1L;
        // pendingShutdown is never cleared here, so any later drop to zero after a shared use
        // shuts the loop down.
        if (!unconfined) pendingShutdown = true;
    }

    /**
     * Runs the next queued task in the current thread.
     *
     * @return true if a task was run, false if the queue was missing or empty.
     */
    public final boolean processNextTask() {
        U7 queue = this.queue;
        if (queue == null) return false;
        // o() is only called on a non-empty queue.
        fz task = (fz) (queue.isEmpty() ? null : queue.o());
        if (task == null) return false;
        // The task runs on the calling thread, not necessarily the loop's own thread.
        task.run();
        return true;
    }

    public void reschedule(long now, IC task) {
        Nt.x.f0(now, task);
    }

    public abstract Thread getThread();

    public abstract long getNextTime();

    public abstract void shutdown();
}
