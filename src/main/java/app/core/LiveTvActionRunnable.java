package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Runs one of several deferred actions on a LiveTvActivity, chosen by the actionType given at
 * construction, so one Runnable class can be posted for many UI tasks. Cases 0 and 1 call
 * focusCategory with the selected channel, 2 calls it with 0, 3 calls updateChannelList, 4
 * refreshes the current stream while it plays, 5 hides the bar, and 6 prefetches program data for
 * visible channels. Any other value starts playback. Every case runs on whatever thread posts it
 * and reads the activity's fields directly.
 */
public final class LiveTvActionRunnable implements Runnable {

    public final LiveTvActivity activity;

    /**
     * Any int is accepted; values outside 0 to 6 fall to the default branch and start playback.
     */
    public final int actionType;

    public LiveTvActionRunnable(int i, LiveTvActivity liveTvActivity) {
        super();
        this.actionType = i;
        this.activity = liveTvActivity;
    }

    @Override
    public final void run() {
        final LiveTvActivity activity = this.activity;
        switch (this.actionType) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusCategory(activity.selectedChannel);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusCategory(activity.selectedChannel);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.focusCategory(0);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateChannelList();
                return;
            case 4: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream stream = activity.currentStream;
                // The update is launched only when a stream is selected and the player exists and
                // is playing; otherwise nothing happens.
                if (stream != null) {
                    androidx.media3.exoplayer.ExoPlayer player = activity.player;
                    if (player != null && player.isPlaying()) {
                        // The LiveStreamUpdater runs in the activity's lifecycle scope, so it is
                        // tied to the activity's lifetime.
                        CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new LiveStreamUpdater(activity, stream, null), 3);
                    }
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View view = activity.barraLayout;
                if (view == null) {
                    // The bar view is a late-initialised field, so running this before it is set
                    // throws instead of failing silently.
                    Intrinsics.throwUninitializedPropertyAccessException("barra");
                    throw null;
                }
                // GONE also frees the bar's layout space.
                view.setVisibility(View.GONE);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SettingsStore prefs = activity.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                } else if (prefs.isEpgEnabled() && activity.isOverlayVisible()) {
                    RecyclerView chList = activity.chList;
                    if (chList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chList");
                        throw null;
                    } else {
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = chList.getLayoutManager();
                        LinearLayoutManager linearLayoutManager;
                        // Only a LinearLayoutManager offers the visible-range lookups, so other
                        // managers skip the prefetch.
                        if ((layoutManager instanceof LinearLayoutManager)) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        } else {
                            linearLayoutManager = null;
                        }
                        if (linearLayoutManager != null) {
                            int i4 = linearLayoutManager.findFirstVisibleItemPosition();
                            int i5 = linearLayoutManager.findLastVisibleItemPosition();
                            // A negative first position means nothing is visible, and last < first
                            // leaves no valid range, so both cases skip.
                            if (i4 < 0) {
                            } else if (i5 < i4) {
                            } else {
                                final List list = activity.currentChannels;
                                // The end is clamped to the list size; with first 3, last 7 and 6
                                // channels, this takes subList(3, 6).
                                final List sublist = list.subList(i4, Math.min((i5 + 1), list.size()));
                                final ArrayList collection = new ArrayList();
                                final Iterator iterator = sublist.iterator();
                                while (iterator.hasNext()) {
                                    final Object next = iterator.next();
                                    // Only channels with no programs found by MatchSyncRepository
                                    // are fetched again.
                                    if (MatchSyncRepository.programsFor((LiveStream) next) == null) {
                                        collection.add(next);
                                    }
                                }
                                if (!collection.isEmpty()) {
                                    final Job overlayJob = activity.overlayJob;
                                    if (overlayJob != null) {
                                        // Any earlier prefetch is cancelled before the new job
                                        // replaces it, so at most one runs at a time.
                                        overlayJob.cancel(null);
                                    }
                                    activity.overlayJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, new LiveTvPrefetcher(activity, collection, null), 3);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startPlayback();
                return;
        }
    }
}
