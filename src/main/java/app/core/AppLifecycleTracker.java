/*
 * Counts how many activities are currently started, using the platform lifecycle callbacks, and
 * uses that count to arm or cancel one shared delayed task on the main thread. The first start
 * posts the task through scheduleIdleCheck, and the last stop removes any pending post.
 * scheduleIdleCheck refuses to post while the count is zero. All state is static, so one counter
 * and one task serve the whole process.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A SupervisorJob on the IO dispatcher means a failing child coroutine does not cancel its
     * siblings or the scope.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));
    public static boolean flag;
    public static int startedActivityCount;
    public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    public static SettingsStore storage;
    /**
     * One shared instance, because removeCallbacks matches by object identity; a new instance per
     * call could never be cancelled.
     */
    public static final PeriodicTask idleRunnable = new PeriodicTask(0);


    /**
     * Removes every pending post of the task before posting again, so repeated calls leave one
     * post from this method. Negative delays are raised to 0. For example, scheduleIdleCheck(-50)
     * with one started activity posts with a 0 ms delay, and the same call with none started only
     * cancels.
     */
    public static void scheduleIdleCheck(long delayMillis) {
        Handler handler = mainHandler;
        PeriodicTask periodicTask = idleRunnable;
        handler.removeCallbacks(periodicTask);
        if (startedActivityCount > 0) {
            handler.postDelayed(periodicTask, kotlin.ranges.RangesKt.coerceAtLeast(delayMillis, 0L));
        }
    }

    @Override
    public final void onActivityCreated(android.app.Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityDestroyed(android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityPaused(android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityResumed(android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivitySaveInstanceState(android.app.Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Intrinsics.checkNotNullParameter(bundle, "b");
    }

    @Override
    public final void onActivityStarted(android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        int i = startedActivityCount + 1;
        startedActivityCount = i;
        // Only the transition from 0 to 1 schedules the check; later starts leave the pending post
        // alone.
        if (i == 1) {
            scheduleIdleCheck(0L);
        }
    }

    @Override
    public final void onActivityStopped(android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        int i = startedActivityCount - 1;
        // Clamps at zero so a stop without a matching start cannot drive the count negative and
        // block later scheduling.
        if (i < 0) {
            i = 0;
        }
        startedActivityCount = i;
        // Reaching zero cancels the pending task, so it does not run while no activity is started.
        if (i == 0) {
            mainHandler.removeCallbacks(idleRunnable);
        }
    }
}
