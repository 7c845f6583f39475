/*
 * Runnable whose type, fixed at construction, picks one of nine actions on a TvLatinoActivity.
 * Types 0 to 7 hide the info strip, auto-hide the menu, refresh the session, show the guide,
 * replay the current stream, start loading, commit typed channel digits and select the pending
 * group. Any other value starts a TvLatinoSyncJob for the current stream. Each action reads the
 * activity's fields when it runs, so it sees values set after the runnable was created.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.TvLatinoActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class LatinoActionRunnable implements Runnable {
    /**
     * Selects the action; every value other than 0 to 7 falls to the sync branch.
     */
    public final int type;
    public final TvLatinoActivity activity;

    public LatinoActionRunnable(TvLatinoActivity tvLatinoActivity, int i) {
        this.type = i;
        this.activity = tvLatinoActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        TvLatinoActivity tvLatinoActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                tvLatinoActivity.hideInfoStrip();
                return;
            case 1:
                int i3 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                // A null menuPanel throws UninitializedPropertyAccessException named menu instead
                // of a NullPointerException; the same check guards the other menu branches.
                View menuView = tvLatinoActivity.menuPanel;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menu");
                    throw null;
                }
                // The menu hides itself only while it is shown and the player
                // is playing, so a paused or absent player keeps it open.
                if (menuView.getVisibility() == View.VISIBLE) {
                    androidx.media3.exoplayer.ExoPlayer baseScreen = tvLatinoActivity.player;
                    if (baseScreen != null && baseScreen.isPlaying()) {
                        tvLatinoActivity.hideMenu();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int i4 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                View f = tvLatinoActivity.menuPanel;
                if (f == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menu");
                    throw null;
                }
                if (f.getVisibility() == View.VISIBLE) {
                    // The session is refreshed only while the menu is visible; with the menu
                    // hidden nothing happens.
                    tvLatinoActivity.getSessionManager().refresh();
                    return;
                }
                return;
            case 3:
                int i5 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                List channels = tvLatinoActivity.channels;
                // getOrNull turns an out-of-range channelIndex, such as -1 or the list size, into
                // a no-op instead of an exception.
                LiveStream liveStream = (LiveStream) CollectionsKt.getOrNull(channels, tvLatinoActivity.channelIndex);
                if (liveStream != null) {
                    tvLatinoActivity.showGuide(liveStream);
                    return;
                }
                return;
            case 4:
                int i6 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                LiveStream liveStream2 = tvLatinoActivity.currentStream;
                if (liveStream2 != null) {
                    // Restarts the current stream with the current source form.
                    tvLatinoActivity.playStream(liveStream2, tvLatinoActivity.currentSource);
                    return;
                }
                return;
            case 5:
                int i7 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                // Loading starts only while the activity is not finishing and no sections are
                // loaded, so running this again after a successful load does nothing.
                if (!tvLatinoActivity.isFinishing() && tvLatinoActivity.sections.isEmpty()) {
                    tvLatinoActivity.startLoading();
                    return;
                }
                return;
            case 6:
                int i8 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                String typed = tvLatinoActivity.typedDigits;
                // The buffer is cleared before the lookup, so the digits are discarded even when
                // no stream has that number, and the next key starts a new entry.
                tvLatinoActivity.typedDigits = "";
                View view = tvLatinoActivity.typedText;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                view.setVisibility(View.GONE);
                // The number is looked up in allChannels when it has entries, otherwise in
                // channels.
                LiveStream liveStream3 = ChannelStatusFormatter.findStreamByNumber(typed, ChannelStatusFormatter.INSTANCE.isNonEmpty(tvLatinoActivity.allChannels) ? tvLatinoActivity.allChannels : tvLatinoActivity.channels);
                if (liveStream3 != null) {
                    tvLatinoActivity.selectStream(liveStream3);
                    View f2 = tvLatinoActivity.menuPanel;
                    if (f2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menu");
                        throw null;
                    }
                    // With the menu open, focus moves to the chosen stream in the list; with it
                    // closed, the menu is opened by calling showMenu(false).
                    if (f2.getVisibility() == View.VISIBLE) {
                        tvLatinoActivity.focusStreamById(liveStream3.getStreamId());
                        return;
                    } else {
                        tvLatinoActivity.showMenu(false);
                        return;
                    }
                }
                return;
            case 7:
                int i9 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                tvLatinoActivity.selectGroup(tvLatinoActivity.pendingIndex);
                return;
            default:
                int i10 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(tvLatinoActivity, "this$0");
                LiveStream liveStream4 = tvLatinoActivity.currentStream;
                if (liveStream4 != null) {
                    // The sync job runs in the activity's lifecycle scope with an empty context
                    // and the default start, so it is cancelled along with that lifecycle.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tvLatinoActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TvLatinoSyncJob(tvLatinoActivity, liveStream4, null));
                    return;
                }
                return;
        }
    }
}
