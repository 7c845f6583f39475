/*
 * Each execute call queues a RunnableWrapper around the task and starts it at once only when
 * nothing is current. scheduleNext takes the next queued task, records it as current and hands it
 * to the delegate. A null current means the executor is idle. All access to tasks and current
 * happens under lock.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one after another on the delegate executor.
 */
public final class SerialExecutor implements Executor {
    public Runnable current;
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public SerialExecutor(TaskExecutor taskExecutor) {
        this.delegate = taskExecutor;
    }

    /**
     * execute calls this while already holding lock, which works because Java monitors are
     * reentrant. Polling an empty queue returns null, which sets current to null and leaves the
     * executor idle.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnablePoll = this.tasks.poll();
            this.current = runnablePoll;
            if (runnablePoll != null) {
                this.delegate.execute(runnablePoll);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new RunnableWrapper(this, 1, runnable));
            if (this.current == null) {
                scheduleNext();
            }
        }
    }
}
