/*
 * Runs one of several actions on a TvAppleActivity, chosen by the mode fixed at construction, so
 * one Runnable type can be posted for different jobs. Mode 0 records the current stream in the
 * saved recent list and launches a coroutine to start it. Mode 1 rounds the video frame's corners,
 * and mode 2 fades the strip out while in fullscreen. Mode 3 replays the current stream, and any
 * other mode starts loading when no channels are held yet. Each branch reads the activity's fields
 * when it runs, not when the task is created.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.appletv.TvAppleActivity;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class AppleActivityTask implements Runnable
{
    /**
     * Selects the branch in run(): 0 to 3 pick a specific action, and every other value takes the
     * default branch.
     */
    public final int mode;
    public final TvAppleActivity activity;

    public AppleActivityTask(final TvAppleActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TvAppleActivity activity = this.activity;
        switch (mode) {
            case 0: {
                LiveStream current = activity.getCurrentStream();
                if (current != null) {
                    // Moves the current channel to the front of the saved recent list, keeping at most 20 ids
                    long streamId = current.getStreamId();
                    String saved = activity.getSharedPreferences("appletv", Context.MODE_PRIVATE).getString("canales", "");
                    // A null stored string is treated as empty. Splitting an empty string yields
                    // one empty part, which toLongOrNull rejects, so the list then starts empty.
                    Iterable parts = StringsKt.split(saved != null ? saved : "", new String[]{","}, false, 0);
                    ArrayList<Long> ids = new ArrayList<>();
                    for (String part : (Iterable<String>) parts) {
                        Long id = StringsKt.toLongOrNull(part);
                        if (id != null) {
                            ids.add(id);
                        }
                    }
                    ArrayList recent = (ArrayList) CollectionsKt.toMutableList(ids);
                    recent.remove(Long.valueOf(streamId));
                    // Example: saved "5,9,x,3" and stream 9 give ids [5,9,3], because the
                    // non-numeric x is dropped. Removal leaves [5,3], and the insert gives
                    // [9,5,3].
                    recent.add(0, Long.valueOf(streamId));
                    // joinToString with limit -1 does no truncation of its own, so take(recent,
                    // 20) is what caps the stored list.
                    activity.getSharedPreferences("appletv", Context.MODE_PRIVATE).edit()
                            .putString("canales", CollectionsKt.joinToString(CollectionsKt.take(recent, 20), ",", "", "", -1, "...", null)).apply();
                    // The stream is started in the activity's lifecycle scope. The preference
                    // write above has already been applied before this launch.
                    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StreamLaunchTask(activity, current, null));
                }
                return;
            }
            case 1: {
                FrameLayout marcoVideo = activity.videoFrame;
                if (marcoVideo == null) {
                    // The helper throws, so the throw null after it is never reached; running this
                    // mode before the frame is assigned ends in that exception.
                    Intrinsics.throwUninitializedPropertyAccessException("marcoVideo");
                    throw null;
                }
                ViewFactory2 ui = activity.dims;
                if (ui == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The radius is 12 units scaled by the screen density; for example, density 2.0
                // gives a 24 px corner radius. Clipping to the outline makes the frame's content
                // follow the rounded shape.
                marcoVideo.setOutlineProvider(new RoundOutlineProvider(12.0F * ui.density));
                marcoVideo.setClipToOutline(true);
                return;
            }
            case 2: {
                // The strip fades only in fullscreen, and otherwise the task does nothing. The
                // view is only made transparent, not removed from layout.
                if (activity.isFullscreen) {
                    View franja = activity.strip;
                    if (franja == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                    franja.animate().alpha(0.0F).setDuration(250L).start();
                }
                return;
            }
            case 3: {
                LiveStream current = activity.getCurrentStream();
                if (current != null) {
                    // The activity's current retry value is passed through, so this task does not
                    // reset it.
                    activity.playStream(current, activity.getRetried());
                }
                return;
            }
            default: {
                // Loading is skipped while the activity is finishing or already holds channels, so
                // posting this task again does not reload.
                if (!activity.isFinishing() && activity.getAllChannels().isEmpty()) {
                    activity.startLoading();
                }
                return;
            }
        }
    }
}
