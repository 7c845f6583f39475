/*
 * Puts a non-cancelable dialog in front of an install whose version code is below minVersionCode,
 * and follows lifecycle events to know which activity is in front. checkMandatoryUpdate reads the
 * installed version code and shows the dialog on the given activity, keeping it in the static
 * mandatoryDialog. onActivityPaused dismisses that dialog when its owner pauses, unless keepDialog
 * is set. onActivityResumed stores the activity in a weak reference and restarts an eight-second
 * dismissTask on the main handler, which a matching pause cancels. All state is static and is
 * shared across every activity.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.lang.ref.WeakReference;

/**
 * Shows the mandatory-update dialog and keeps track of the resumed activity.
 */
public final class MandatoryUpdateCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak so that a remembered activity can still be garbage collected once it is gone.
     */
    public static WeakReference activityRef;
    public static ActionDialog mandatoryDialog;
    public static boolean checkDone;
    public static boolean keepDialog;
    public static long checkTimestamp;
    public static long minVersionCode;
    public static boolean maxMcPerformance;
    public static final MandatoryUpdateCallbacks INSTANCE = new MandatoryUpdateCallbacks();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CoroutineScope scope;
    public static final PeriodicTask dismissTask;

    static {
        // A supervisor job on the main dispatcher, as MainScope() builds it.
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(job.plus(kotlinx.coroutines.Dispatchers.getMain()));
        dismissTask = new PeriodicTask(1);
    }

    public static final void setupDialogButtons(Activity act, ActionDialog dialog, int messageRes) {
        String msg = act.getString(messageRes);
        dialog.setMessage(msg);

        TextView btnInstall = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnInstall.setEnabled(true);
        btnInstall.requestFocus();

        // The lookup is wrapped as a kotlin Result, so only a thrown exception, not a null button,
        // leads to adding the later button.
        Object negative;
        try {
            negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        } catch (Throwable e) {
            negative = kotlin.ResultKt.createFailure(e);
        }
        // The "later" button is only added when looking up the negative button failed
        if (negative instanceof kotlin.Result.Failure) {
            String lbl = act.getString(R.string.obligatoria_luego);
            dialog.addButton(AlertDialog.BUTTON_NEGATIVE, lbl, new DismissAction2(dialog, 0));
        }
    }

    public static void checkMandatoryUpdate(Activity act) {
        if (maxMcPerformance) return;
        if (mandatoryDialog != null) return;
        if (act.isFinishing()) return;
        long current;
        try {
            PackageInfo pi = act.getPackageManager()
                    .getPackageInfo(act.getPackageName(), 0);
            // API 28 and up expose the full long version code; older releases only have the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                current = pi.getLongVersionCode();
            else
                current = pi.versionCode;
        } catch (Exception e) {
            // If the package info cannot be read, no dialog is shown.
            return;
        }

        // Skip if the installed version is up to date
        if (minVersionCode <= current) return;

        String title = StringUtils3.concat("⬇ ", act.getString(R.string.app_name));
        String text = act.getString(R.string.obligatoria_texto);
        ActionDialog dialog = new ActionDialog(act, title, text);
        dialog.setOwnerActivity(act);
        // Back presses and outside touches cannot cancel it, so it stays until code dismisses it,
        // as onActivityPaused does.
        dialog.setCancelable(false);
        dialog.addButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogClickListener(act, 20, dialog));
        // Stored before show so that a second call returns early at the null check; if show
        // throws, it is cleared so a later call can try again.
        mandatoryDialog = dialog;
        try {
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).requestFocus();
        } catch (Exception e) {
            mandatoryDialog = null;
        }
    }

    @Override public final void onActivityCreated(Activity a, Bundle b) {}
    @Override public final void onActivityResumed(Activity a) {
        activityRef = new WeakReference(a);
        mainHandler.removeCallbacks(dismissTask);
        // Removing first leaves at most one pending dismissTask, so each resume pushes it to eight
        // seconds after the latest resume.
        mainHandler.postDelayed(dismissTask, 8000L);
    }
    @Override public final void onActivityPaused(Activity a) {
        WeakReference ref = activityRef;
        // The reference is cleared only when the paused activity is the one recorded, so a late
        // pause from an older activity does not drop the newer one.
        if (ref != null && ref.get() == a) {
            activityRef = null;
            mainHandler.removeCallbacks(dismissTask);
        }
        // Close the dialog owned by this activity unless it should be kept
        if (mandatoryDialog != null
                && mandatoryDialog.getOwnerActivity() == a
                && !keepDialog) {
            mandatoryDialog.dismiss();
            mandatoryDialog = null;
        }
    }
    @Override public final void onActivityStopped(Activity a) {}
    @Override public final void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public final void onActivityStarted(Activity a) {}
    @Override public final void onActivityDestroyed(Activity a) {}
}
