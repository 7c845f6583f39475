/*
 * Tracks the foreground activity through application lifecycle callbacks and sends reports from a
 * coroutine scope on the main dispatcher. onActivityResumed stores a weak reference to the
 * activity and restarts a 3-second delayed hideRunnable. onActivityPaused clears that reference
 * and cancels the runnable only when the paused activity is the stored one. It also dismisses
 * shownDialog if that dialog's owner is the paused activity. report records the key and launches a
 * BackgroundTaskLauncher carrying a device code read from settings, the key and the message.
 */
package app.core;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The reference is weak, so a paused activity can still be garbage-collected, and get() may
     * return null at any time.
     */
    public static WeakReference foregroundRef;
    public static ActionDialog shownDialog;
    public static boolean isForeground;
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CoroutineScope scope;
    public static final LinkedHashSet reportedKeys;
    public static final PeriodicTask hideRunnable;

    static {
        // A SupervisorJob keeps one failed report from cancelling the scope and the other reports
        // running in it.
        CompletableJob job = SupervisorKt.SupervisorJob((Job) null);
        MainCoroutineDispatcher registry = Dispatchers.getMain();
        scope = CoroutineScopeKt.CoroutineScope(job.plus(registry));
        // Each key passed to report is added here. A duplicate key collapses to one entry, and the
        // order of first report is kept.
        reportedKeys = new LinkedHashSet<>();
        hideRunnable = new PeriodicTask(2);
    }

    public static final void report(String key, String message) {
        reportedKeys.add(key);
        WeakReference reference = foregroundRef;
        Activity current;
        String value;
        // Uses the key stored for the live foreground activity. If there is none, or it was
        // already collected, the application's device code is used.
        if (reference != null && (current = (Activity) reference.get()) != null) {
            value = new SettingsStore(current).getDeviceCode();
        } else {
            Application app = VpnManager.INSTANCE.getApp();
            // If VpnManager has no application either, an empty code is sent.
            value = app != null ? new SettingsStore(app).getDeviceCode() : "";
        }
        CommonUtils.launchCoroutine(scope, null, 0, new BackgroundTaskLauncher(value, key, message), 3);
    }

    /**
     * Reports the user's answer to a tip or notice (for example "ok" or "no") under its key.
     */
    public static final void sendEvent(String key, String answer) {
        report(key, answer);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "a");
        Intrinsics.checkNotNullParameter(bundle, "b");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        WeakReference weakReference = foregroundRef;
        Activity activity2 = null;
        if (weakReference != null) {
            activity2 = (Activity) weakReference.get();
        }
        // Only the stored activity clears the state, so a late pause from an older activity
        // doesn't cancel the runnable scheduled for the newer one.
        if (activity2 == activity) {
            foregroundRef = null;
            mainHandler.removeCallbacks(hideRunnable);
        }
        Dialog dialog = shownDialog;
        Activity ownerActivity = null;
        if (dialog != null) {
            ownerActivity = dialog.getOwnerActivity();
        }
        // When no dialog is shown, ownerActivity stays null and never equals the non-null
        // activity, so nothing is dismissed.
        if (ownerActivity == activity) {
            Dialog dialog2 = shownDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            shownDialog = null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "a");
        foregroundRef = new WeakReference(activity);
        Handler handler = mainHandler;
        // Removing the runnable first means repeated resumes leave a single pending run, 3000 ms
        // after the latest resume.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000L);
    }
}
