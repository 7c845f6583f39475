/*
 * A Runnable posted for LiveActivity, where action picks the task to run. The tasks are: focus the
 * full settings view, refresh the channel list, replay the current stream, fetch guide data for
 * visible channels that lack it, hide the bars, resume playback, or focus the first category. A
 * lateinit view or field that is still unset throws UninitializedPropertyAccessException with its
 * property name.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStarter implements Runnable { public final LiveActivity activity;
    /**
     * Actions 0 to 5 have their own cases; every other value focuses category 0.
     */
    public final int action; @Override public final void run() { int i = action; LiveActivity liveActivity = activity;
        switch (i) { case 0: {
    int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        View af = liveActivity.fullSettings;
        if (af != null) {
            af.requestFocus(); return; }
        Intrinsics.throwUninitializedPropertyAccessException("ajustesFull"); return; }
    case 1: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        liveActivity.updateChannelList(); return; }
    case 2: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        LiveStream liveStream = liveActivity.currentStream;
        // Replay needs both a current stream and a player; if either is missing, nothing happens.
        if (liveStream != null && liveActivity.player != null) {
            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(liveActivity), null, 0, new PlayChannelTask(liveActivity, liveStream, null), 3);
        } return; }
    case 3: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        SettingsStore prefs = liveActivity.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Guide loading is skipped entirely when EPG is off or the guide is suspended.
        if (prefs.isEpgEnabled() && !liveActivity.guideSuspended) {
            RecyclerView recyclerView = liveActivity.channelList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chList");
                throw null;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Layout managers other than LinearLayoutManager skip the fetch.
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                // RecyclerView reports -1 when nothing is visible, which this check rejects.
                if (first >= 0 && last >= first) {
                    List<LiveStream> list = liveActivity.channels;

                    // The end is clamped to the list size. For example, visible positions 10 to 14
                    // in a 12-channel list give subList(10, 12).
                    List<LiveStream> subList = list.subList(first, Math.min(last + 1, list.size()));
                    ArrayList arrayList = new ArrayList();

                    for (LiveStream stream : subList) {
                        // Only streams for which MatchSyncRepository.programsFor returns null are
                        // kept for fetching.
                        if (MatchSyncRepository.programsFor(stream) == null) {
                            arrayList.add(stream);
                        }
                    }
                    // If every visible channel already has programs, the earlier job is left
                    // running and nothing new starts.
                    if (!arrayList.isEmpty()) {
                        kotlinx.coroutines.Job previousJob = liveActivity.overlayJob;
                        if (previousJob != null) {
                            // The previous overlay job is cancelled first, so one sync for the
                            // latest visible range replaces any older one.
                            previousJob.cancel(null);
                        }
                        liveActivity.overlayJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(liveActivity), null, 0, new LiveDataSync(liveActivity, arrayList, null), 3);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        return; }
    case 4: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        View view2 = liveActivity.fullBar;
        if (view2 != null) {
            // The full bar is hidden, then the badges.
            view2.setVisibility(View.GONE);
            View view3 = liveActivity.badges;
            if (view3 != null) {
                view3.setVisibility(View.GONE); return; }
            else { Intrinsics.throwUninitializedPropertyAccessException("pildoras"); return; }
        }
        Intrinsics.throwUninitializedPropertyAccessException("barraFull");
        return; }
    case 5: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        liveActivity.resumePlayback(); return; }
    default: {
        int j = LiveActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(liveActivity, "this$0");
        liveActivity.focusCategory(0); return; }
    } } public LiveStarter(LiveActivity liveActivity, int i) { this.action = i; activity = liveActivity; } }
