/*
 * Feeds activity lifecycle callbacks into a shared ProcessLifecycle: each post-started callback
 * increments its started count, and each post-resumed callback calls its onStart().
 */
package app.core;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class ForegroundTracker2 extends ActivityLifecycleAdapter {
    final ProcessLifecycle processLifecycle;

    public ForegroundTracker2(ProcessLifecycle provider) {
        this.processLifecycle = provider;
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycle processLifecycle = this.processLifecycle;
        int i = processLifecycle.startedCount + 1;
        processLifecycle.startedCount = i;
        // ON_START is sent only on the 0-to-1 transition and only if a stop was sent earlier;
        // clearing stopSent keeps later starts from sending it again.
        if (i == 1 && processLifecycle.stopSent) {
            processLifecycle.registry.handleLifecycleEvent(zY.ON_START);
            processLifecycle.stopSent = false;
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        processLifecycle.onStart();
    }
}
