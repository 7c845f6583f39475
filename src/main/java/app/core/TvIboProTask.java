/*
 * Runnable that acts on the live TV activity, with caseIndex choosing one action. The actions are
 * hiding the info bar in fullscreen, replaying the current stream, showing the spinner while
 * categories are still empty, refreshing the channel list, or launching a stream-loading
 * coroutine. Each action reads the activity's state when it runs, not when the task was built.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class TvIboProTask implements Runnable {
    public final int caseIndex;
    public final TvIboProActivity activity;

    public TvIboProTask(TvIboProActivity tvIboProActivity, int i) {
        this.caseIndex = i;
        this.activity = tvIboProActivity;
    }

    @Override
    public final void run() {
        TvIboProActivity tvIboProActivity = this.activity;
        switch (this.caseIndex) {
            // Replays the current stream and passes the activity's retryScheduled flag through;
            // does nothing if no stream is selected.
            case 1:
                int i = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                LiveStream liveStream = tvIboProActivity.currentStream;
                if (liveStream != null) {
                    tvIboProActivity.playStream(liveStream, tvIboProActivity.retryScheduled);
                    return;
                }
                return;
            case 2:
                int i2 = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                // This is checked when the task runs, so no spinner appears if categories have
                // already arrived or the activity is finishing.
                if (!tvIboProActivity.isFinishing() && tvIboProActivity.categories.isEmpty()) {
                    tvIboProActivity.showSpinner();
                    return;
                }
                return;
            case 3:
                int i3 = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                tvIboProActivity.updateChannelList(false);
                return;
            // Any index not listed (4 and up, or negative) loads the current stream in the
            // lifecycle scope, which cancels the work when the activity is destroyed.
            default:
                int i4 = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                LiveStream liveStream2 = tvIboProActivity.currentStream;
                if (liveStream2 != null) {
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvIboProActivity), null, 0, new IboProStreamLoader(tvIboProActivity, liveStream2, null), 3);
                    return;
                }
                return;
            case 0:
                int i5 = TvIboProActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(tvIboProActivity, "this$0");
                // infoBar is a lateinit property, so reaching it while unset throws instead of
                // doing nothing.
                if (tvIboProActivity.fullscreen) {
                    View view = tvIboProActivity.infoBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                }
                return;
        }
    }
}
