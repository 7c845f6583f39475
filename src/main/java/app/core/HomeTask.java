/*
 * A Runnable that performs one of two actions on a HomeActivity, chosen by kind at construction.
 * Kind 0 moves focus to the activity's default focus view when one is set. Any other kind launches
 * ActivationCheckCoroutine2 in the activity's lifecycle scope, but only while the activity's
 * started flag is true.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeTask(HomeActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                List list = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                View view = homeActivity.defaultFocusView;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            default:
                List list2 = HomeActivity.portadas;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                if (homeActivity.started) {
                    // Tying the coroutine to the lifecycle scope cancels it when the activity is
                    // destroyed.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(homeActivity), null, 0, new ActivationCheckCoroutine2(homeActivity, null), 3);
                    return;
                }
                return;
        }
    }
}
