/*
 * Holds a lock: mode 1 uses a plain Object and creates a four-thread pool, and any other mode uses
 * a new mode-1 SharedExecutor.
 */
package app.core;

import java.util.concurrent.Executors;

public final class SharedExecutor extends MediaHelpers {
    public static volatile SharedExecutor INSTANCE;
    public final Object lock;

    public SharedExecutor(int mode) {
        super();
        if (mode == 1) {
            this.lock = new Object();
            Executors.newFixedThreadPool(4, new WorkerThreadFactory());
        } else {
            this.lock = new SharedExecutor(1);
        }
    }
}
