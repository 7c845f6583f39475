/*
 * Static helper that rejects a null activity or callback through Kotlin's parameter checks, then
 * registers the callback on that one activity rather than on the Application.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityLifecycleUtil {
    public static final void registerLifecycleCallback(
            Activity activity, Application.ActivityLifecycleCallbacks callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        activity.registerActivityLifecycleCallbacks(callback);
    }
}
