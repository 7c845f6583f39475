/*
 * Runnable that performs one of five deferred actions on a live-TV activity, chosen by the index
 * fixed at construction, so one class can be posted to a handler for several jobs. Index 0
 * launches a StreamFavoriteUpdater coroutine for the current stream while the player is playing, 1
 * refreshes the channel list, 2 hides the full-info panel, 3 replays the current stream, and any
 * other index reloads the catalog when no sections are loaded.
 */
package app.core;

import android.view.View;
import com.lantatix.canales.model.LiveStream;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class ActivityTask implements Runnable {
    public final int index;
    public final com.lantatix.canales.temas.ibo.VivoIboActivity activity;

    public ActivityTask(com.lantatix.canales.temas.ibo.VivoIboActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.lantatix.canales.temas.ibo.VivoIboActivity activity = this.activity;
        // The index is final, so a given instance repeats the same action each time it is
        // reposted.
        switch (this.index) {
            case 0:
                int i = com.lantatix.canales.temas.ibo.VivoIboActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream canal = activity.getCurrentStream();
                if (canal != null) {
                    androidx.media3.exoplayer.ExoPlayer reproductor = activity.getPlayer();
                    // The coroutine starts only when a stream is selected and a player exists and
                    // reports playing; otherwise the task does nothing.
                    if (reproductor != null && reproductor.isPlaying()) {
                        // Launching on the activity's lifecycle scope ties the coroutine to that
                        // scope, so it is cancelled with the activity instead of outliving it.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamFavoriteUpdater(activity, canal, null));
                        break;
                    }
                }
                break;
            case 1:
                int i1 = com.lantatix.canales.temas.ibo.VivoIboActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.refreshChannelList();
                break;
            case 2:
                int i2 = com.lantatix.canales.temas.ibo.VivoIboActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                android.view.View panel = activity.infoFullView;
                // A null panel means the view property was never assigned, reported as an
                // uninitialized-property exception rather than a plain NullPointerException.
                if (panel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("infoFull");
                    throw null;
                }
                // The panel gives up its layout space.
                panel.setVisibility(View.GONE);
                break;
            case 3:
                int i3 = com.lantatix.canales.temas.ibo.VivoIboActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream actual = activity.getCurrentStream();
                // Nothing happens when no stream is selected.
                if (actual != null) {
                    // The current stream is played again with the stored usingFallbackUrl flag.
                    activity.playStream(actual, activity.getUsingFallbackUrl());
                    break;
                }
                break;
            default:
                int i4 = com.lantatix.canales.temas.ibo.VivoIboActivity.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skipped while the activity is finishing or once sections exist, so repeated
                // posts do not reload data that is already present.
                if (!activity.isFinishing() && activity.getSections().isEmpty()) {
                    activity.reloadCatalogData();
                    break;
                }
                break;
        }
    }
}
