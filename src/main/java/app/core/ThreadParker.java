/*
 * Completion awaiter bound to an owner thread and an LC value; when the awaited work completes, it
 * wakes the owner thread through LockSupport.unpark.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

import kotlin.jvm.internal.Intrinsics;
import app.core.LC;

public final class ThreadParker extends DeferredAwaiter2 {
    public final Thread owner;
    public final LC callback;

    public ThreadParker(Context2 context, Thread thread, LC eventLoop) {
        super(context, true);
        this.owner = thread;
        this.callback = eventLoop;
    }

    @Override
    public final void onCompleted(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread thread = this.owner;
        if (!Intrinsics.areEqual((Object) currentThread, (Object) thread)) {
            LockSupport.unpark(thread);
        }
    }
}
