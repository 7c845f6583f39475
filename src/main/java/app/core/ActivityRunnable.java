/*
 * Runs one of two fixed actions on a search activity when the Runnable is posted. Action 0 calls
 * toggleKeyboard(true), and any other code calls filterResults. The activity and the action code
 * are set at construction, so an instance always repeats the same step.
 */
package app.core;

import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRunnable implements Runnable {

    public final int action;
    public final BuscadorIboProActivity activity;

    public ActivityRunnable(BuscadorIboProActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                BuscadorIboProActivity activity = this.activity;
                int i = BuscadorIboProActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.toggleKeyboard(true);
                break;
            }
            // Every code other than 0 comes here, so 1 and -5 both filter the results.
            default: {
                BuscadorIboProActivity activity = this.activity;
                int i2 = BuscadorIboProActivity.$stable;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.filterResults();
                break;
            }
        }
    }
}
