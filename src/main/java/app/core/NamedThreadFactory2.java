/*
 * Thread factory that gives every thread it makes the same name, the stored prefix with nothing
 * appended, and the daemon setting chosen at construction.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String namePrefix;

    public final boolean daemon;

    public NamedThreadFactory2(String str, boolean z) {
        this.namePrefix = str;
        this.daemon = z;
    }

    @Override public final Thread newThread(Runnable r) {
        String name = namePrefix;
        Intrinsics.checkNotNullParameter(name, "$name");
        Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
