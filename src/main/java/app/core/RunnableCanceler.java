/*
 * Cancel handle for a runnable posted to a HandlerScheduler: cancel() removes any pending posts of
 * that task from the host's handler.
 */
package app.core;

public final class RunnableCanceler implements Disposable2 {
    public final HandlerScheduler host;
    public final Runnable task;

    public RunnableCanceler(HandlerScheduler host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void cancel() {
        // This drops only callbacks that are still queued, so a task that is already running
        // carries on to the end.
        this.host.handler.removeCallbacks(this.task);
    }
}
