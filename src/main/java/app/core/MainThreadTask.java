package app.core;

import android.app.Activity;

/**
 * Work posted to the main thread. Kind 3 runs after the stored season changed: it re-attaches the
 * season overlay of the activity on screen, which recreates it for the new season or removes it.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 3) {
            java.lang.ref.WeakReference<Activity> ref = SeasonOverlayManager.activityRef;
            Activity activity = ref != null ? ref.get() : null;
            if (activity != null) {
                SeasonOverlayManager.refreshBanner(activity);
            }
        }
    }
}
