package app.core;

/** A task of SerialExecutor: runs the runnable, then hands the next queued task on. */
public final class RunnableWrapper implements Runnable {
    public final SerialExecutor executor;
    public final int kind;
    public final Runnable runnable;

    public RunnableWrapper(SerialExecutor executor, int kind, Runnable runnable) {
        this.executor = executor;
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
