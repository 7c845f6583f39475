/*
 * Executor that starts a new thread for every task, with no pooling, queue or limit.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public ThreadExecutor() {
    }

    @Override
    public final void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
