/*
 * Process-wide lifecycle owner that counts started components and forwards events to its
 * LifecycleRegistry. On the first start it either dispatches ON_RESUME or cancels a pending
 * delayed stop.
 */
package app.core;

import android.os.Handler;
import androidx.lifecycle.LifecycleRegistry;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserver implements LifecycleOwner {
    public static final LifecycleObserver instance = new LifecycleObserver();

    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public Handler handler;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public final ReleaseRunnable delayedStopRunnable = new ReleaseRunnable(this, 13);
    public final Board delayedFlushRunnable = new Board(this, 24);

    public final void onStart() {
        int i = this.startedCount + 1;
        this.startedCount = i;
        // Only the change from zero to one started component acts; later starts just raise the
        // count.
        if (i == 1) {
            // pauseSent starts true, so the first start dispatches ON_RESUME without touching the
            // handler.
            if (this.pauseSent) {
                this.registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                this.pauseSent = false;
            } else {
                Handler handler = this.handler;
                // The handler must be set before a start that follows a state where pause was not
                // sent; checkNotNull throws otherwise.
                Intrinsics.checkNotNull(handler);
                handler.removeCallbacks(this.delayedStopRunnable);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.registry;
    }
}
