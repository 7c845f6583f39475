/*
 * Runs as a no-argument lambda when the exit dialog is confirmed. It dismisses the dialog, clears
 * ForegroundTracker.shownDialog and records an "ok" event under category. It then starts either
 * the home screen alone, or the live screen for streamId, with or without home beneath it. It
 * returns Unit.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.LiveActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogAction extends Lambda implements ResultSupplier {
    public final Activity activity; public final String category; public final ActionDialog dialog; public final long streamId;
    public final boolean openLive;

    public ExitDialogAction(ActionDialog actionDialog, String str, boolean z, Activity activity, long j) {
        super(0);
        this.dialog = actionDialog;
        this.category = str;
        this.openLive = z;
        this.activity = activity;
        this.streamId = j;
    }

    @Override
    public final Object invoke() {
        ActionDialog actionDialog = this.dialog;
        actionDialog.dismiss();
        ForegroundTracker.shownDialog = null;
        ForegroundTracker.sendEvent(this.category, "ok");
        final Activity activity = this.activity;
        if (this.openLive) {
            Category2 defaultDevice = ThemeManager.defaultDevice;
            // ThemeManager picks the activity class for the VIVO kind, and LiveActivity.class is
            // passed to it as well.
            Class target = ThemeManager.resolveActivityClass(activity, DetailKind.VIVO, LiveActivity.class);
            Intent intentPutExtra = new Intent(activity, target)
                    .putExtra("stream_id", this.streamId)
                    .putExtra("en_su_cat", true);
            Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
            boolean available = false;
            try {
                // Any failure while resolving the theme leaves available false, which leads to the
                // two-activity path below.
                available = ThemeManager.resolveTheme(new SettingsStore(activity)).isEnabled();
            } catch (Throwable th) {
            }
            if (available) {
                // The live screen starts as the root of a fresh task.
                activity.startActivity(intentPutExtra.addFlags(268468224)); // NEW_TASK|CLEAR_TASK
            } else {
                // Home starts as the root of a new task with the live screen on top of it. The
                // flags are set only on the first intent.
                Intent[] intentArr2 = {new Intent(activity, HomeActivity.class).addFlags(268468224), intentPutExtra};
                activity.startActivities(intentArr2);
            }
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(268468224));
        }
        return Unit.INSTANCE;
    }
}
