/*
 * Activity lifecycle callbacks that wrap each resumed activity's window callback in an appcompat
 * WindowCallbackWrapper; every other lifecycle event only checks its arguments for null. One
 * shared instance is exposed for registering with the Application.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Window;
import androidx.appcompat.view.WindowCallbackWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class WindowCallbackInstaller implements Application.ActivityLifecycleCallbacks {
    public static final WindowCallbackInstaller instance = new WindowCallbackInstaller();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        // A null window is skipped, and nothing is wrapped for it.
        Window window = activity.getWindow();
        if (window != null) {
            Window.Callback callback = window.getCallback();
            // A null callback is left as it is, and so is one that is already a
            // WindowCallbackWrapper, so repeated resumes of the same activity do not stack
            // wrappers. The new wrapper is built around the previous callback.
            if (callback != null && !(callback instanceof WindowCallbackWrapper)) {
                window.setCallback(new WindowCallbackWrapper(callback));
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        // Both the activity and the bundle must be non-null here, so a null bundle throws.
        Intrinsics.checkNotNullParameter(bundle, "b");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }
}
