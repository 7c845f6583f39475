/*
 * Runnable tasks for the master-layout TV screen, chosen by kind. They hide the hint bar, prepare
 * playback of the current stream again, start loading channels, or launch a preference save for
 * the current stream. Each task reads the activity's state when it runs, not when it was created,
 * so it sees changes made while it was queued.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.master.TvMasterActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class TvMasterRunnable implements Runnable {
    public final int kind;
    public final TvMasterActivity activity;

    public TvMasterRunnable(TvMasterActivity tvMasterActivity, int i) {
        this.kind = i;
        this.activity = tvMasterActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int mode = TvMasterActivity.MODE_NONE;
                TvMasterActivity tvMasterActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                // The hint bar is hidden only while the panel is not shown.
                if (!tvMasterActivity.panelShown) {
                    View view = tvMasterActivity.hintBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                }
                break;
            }
            case 1: {
                int mode = TvMasterActivity.MODE_NONE;
                TvMasterActivity tvMasterActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                // With no current stream nothing happens; otherwise playback is prepared again
                // with the activity's streamStarted flag.
                LiveStream liveStream = tvMasterActivity.currentStream;
                if (liveStream != null) {
                    tvMasterActivity.preparePlayback(liveStream, tvMasterActivity.streamStarted);
                    break;
                }
                break;
            }
            case 2: {
                int mode = TvMasterActivity.MODE_NONE;
                TvMasterActivity tvMasterActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                // Channels load only while the activity is not finishing and groups is empty, so a
                // run while groups holds entries does nothing.
                if (!tvMasterActivity.isFinishing() && tvMasterActivity.groups.isEmpty()) {
                    tvMasterActivity.startChannelLoad();
                    break;
                }
                break;
            }
            default: {
                int mode = TvMasterActivity.MODE_NONE;
                TvMasterActivity tvMasterActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvMasterActivity, "this$0");
                LiveStream liveStream = tvMasterActivity.currentStream;
                // dirtyIds.add runs only when a stream is current, and the save coroutine starts
                // only when add returns true for that stream id. The coroutine runs in the
                // activity's lifecycle scope, so it is tied to the activity's lifecycle.
                if (liveStream != null && tvMasterActivity.dirtyIds.add(liveStream.getStreamId())) {
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvMasterActivity), null, 0, new MasterStreamPrefSaver(tvMasterActivity, liveStream, null), 3);
                    break;
                }
                break;
            }
        }
    }
}
