/*
 * Runs a continuation or a task after a delay in milliseconds.
 */
package app.core;

public interface TaskScheduler {
    void dispatch(long delayMs, CancellableCont continuation);
    Disposable2 scheduleTask(long delayMs, Runnable task, CoroutineContext2 context);
}
