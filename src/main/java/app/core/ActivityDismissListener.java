/*
 * Routes a dialog's dismissal back into the main activity, and the int given to the constructor
 * picks the reaction. A value of 0 clears the activity's isLoading2 flag. Any other value asks the
 * activity to schedule its auto-hide.
 */
package app.core;

import android.content.DialogInterface;

import com.lantatix.canales.MainActivity;

import java.util.List;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Any value other than 0 takes the scheduleAutoHide branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityDismissListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                List list = MainActivity.cachedStreams;
                mainActivity.isLoading2 = false;
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                List list2 = MainActivity.cachedStreams;
                mainActivity2.scheduleAutoHide();
                return;
        }
    }
}
