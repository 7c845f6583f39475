/*
 * Creates each thread as a NamedThread from the runnable and the current namePrefix and priority
 * fields.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String namePrefix;
    public int priority;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new NamedThread(runnable, this.namePrefix, this.priority);
    }
}
