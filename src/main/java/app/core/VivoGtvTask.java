/*
 * Runs one of several deferred actions on a VivoGtv activity, chosen by the action code given at
 * construction, so one Runnable class can be posted for every case. The actions hide notice and
 * panel views when the activity's state allows it, create the player, replay the current stream,
 * finish or cancel number entry, close the menu, or fade a view. Two actions launch coroutines in
 * the activity's lifecycle scope: one syncs guide data for the current stream and its neighbours,
 * and the other reports the current stream. Every action reads the activity's state at run time,
 * not when the task was posted, so a task that runs late acts on whatever the state is by then.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.googletv.VivoGtv;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlinx.coroutines.Job;

public final class VivoGtvTask implements Runnable {
    public final int action;
    public final VivoGtv activity;

    public VivoGtvTask(VivoGtv activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VivoGtv activity = this.activity;
        switch (this.action) {
            case 0:
                activity.hideExitNotice();
                return;
            case 1:
                // The notice is hidden only when getExitArmed() is false; otherwise the view is
                // left as it is.
                if (!activity.getExitArmed()) {
                    View salirAviso = activity.salirAviso;
                    salirAviso.setVisibility(View.GONE);
                }
                return;
            case 2:
                // The panel is hidden only while the mode is below 2.
                if (activity.getMode() < 2) {
                    View panel = activity.panel;
                    panel.setVisibility(View.GONE);
                }
                return;
            case 3:
                // Creates the player only when the activity is not finishing and no player exists
                // yet, so a repeated or late post does not replace a player.
                if (!activity.isFinishing() && activity.getPlayer() == null) {
                    activity.initPlayer();
                    return;
                }
                return;
            case 4:
                LiveStream currentStream = activity.currentStream;
                if (currentStream != null) {
                    // Case 4 passes the activity's reloaded-once flag, whereas case 5 always
                    // passes false.
                    activity.playStream(currentStream, activity.getReloadedOnce());
                    return;
                }
                return;
            case 5:
                LiveStream currentStream2 = activity.currentStream;
                if (currentStream2 != null) {
                    activity.playStream(currentStream2, false);
                    return;
                }
                return;
            case 6:
                activity.commitNumber();
                return;
            case 7:
                app.core.SettingsStore prefs = activity.prefs;
                // Nothing is collected or launched when the EPG setting is off.
                if (prefs.isEpgEnabled()) {
                    List<LiveStream> listEpg = new ArrayList<>();
                    LiveStream canal = activity.currentStream;
                    if (canal != null) {
                        listEpg.add(canal);
                    }
                    // In mode 2 or above, streams at offsets -3 to 4 around the stream index are
                    // added too. getOrNull drops indexes outside the list. For example, at index 1
                    // the offsets reach indexes -2 to 5, and only 0 to 5 are kept.
                    if (activity.getMode() >= 2) {
                        for (int i = -3; i < 5; i++) {
                            LiveStream liveStream = (LiveStream) kotlin.collections.CollectionsKt.getOrNull(activity.getCurrentStreams(), activity.getStreamIndex() + i);
                            if (liveStream != null) {
                                listEpg.add(liveStream);
                            }
                        }
                    }
                    List<LiveStream> listStreamWithoutMatch = new ArrayList<>();
                    // Only streams for which MatchSyncRepository returns no programs go on to the
                    // sync.
                    for (Object obj : listEpg) {
                        LiveStream liveStream2 = (LiveStream) obj;
                        if (app.core.MatchSyncRepository.INSTANCE.programsFor(liveStream2) == null) {
                            listStreamWithoutMatch.add(liveStream2);
                        }
                    }
                    // The set is shared across calls to addStreamId, and a stream is kept only
                    // when that call returns true. This lets the current stream, which can also
                    // fall inside the neighbour range, be filtered against the streams already
                    // seen.
                    HashSet<String> set = new HashSet<>();
                    List<LiveStream> listUniqueStreams = new ArrayList<>();
                    for (Object obj2 : listStreamWithoutMatch) {
                        LiveStream liveStream3 = (LiveStream) obj2;
                        if (app.core.UiHelpers.addStreamId(liveStream3, set)) {
                            listUniqueStreams.add(liveStream3);
                        }
                    }
                    if (!listUniqueStreams.isEmpty()) {
                        // The previously stored job is cancelled before the new one is launched
                        // and stored, so the stored job always refers to the latest sync.
                        Job syncJob = activity.getJob();
                        if (syncJob != null) {
                            syncJob.cancel(null);
                        }
                        activity.setJob(app.core.CommonUtils.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> VivoGtvSyncJobKt.syncVivoGtvEpg(activity, listUniqueStreams, cont), 3));
                    }
                }
                return;
            case 8:
                activity.cancelNumberEntry();
                return;
            case 9:
                if (activity.getMode() >= 2) {
                    activity.closeMenuToPanel();
                    return;
                }
                return;
            case 10:
                View cartel = activity.cartel;
                // Fades the view to fully transparent over 250 ms without changing its visibility.
                cartel.animate().alpha(0.0f).setDuration(250L).start();
                return;
            // Any other action code reports the current stream in a coroutine. Unlike the sync
            // job, this launch is neither stored nor cancelled.
            default:
                LiveStream nextCanal = activity.currentStream;
                if (nextCanal != null) {
                    app.core.CommonUtils.launchCoroutine(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> PrefetchCoroutineKt.reportVivoGtvStream(activity, nextCanal, cont), 3);
                    return;
                }
                return;
        }
    }
}
