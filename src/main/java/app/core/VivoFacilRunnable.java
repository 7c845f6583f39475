/*
 * Runnable that does one of several tasks on a VivoFacilActivity's player screen, chosen by
 * caseId. The tasks are: counting a view of the playing stream, loading program data for the
 * visible streams, hiding the bar, applying a pending channel or menu selection, closing the menu,
 * retrying playback, and reacting to a stall. Every case reads and writes the activity's fields
 * directly. Coroutines it starts run in the activity's lifecycle scope and are cancelled when the
 * activity is destroyed. Cases that read lateinit views throw if those views are not set yet, so
 * those tasks must run only after the activity has set them up.
 */
package app.core;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.Map;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class VivoFacilRunnable implements Runnable {
    public final int caseId;
    public final VivoFacilActivity activity;

    public VivoFacilRunnable(VivoFacilActivity vivoFacilActivity, int i) {
        this.caseId = i;
        this.activity = vivoFacilActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case is a separate task posted by the activity
        switch (this.caseId) {
            case 0:
                ScreenConfig screenConfig = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
                LiveStream liveStream = vivoFacilActivity.currentStream;
                // Nothing is counted when no stream is selected, the player is missing, or the
                // player is not playing, so each run adds at most one view.
                if (liveStream != null) {
                    ExoPlayer baseScreen = vivoFacilActivity.player;
                    if (baseScreen != null && baseScreen.isPlaying()) {
                        // Count a view of the playing stream and persist the counts
                        long streamId = liveStream.getStreamId();
                        Map viewCounts = vivoFacilActivity.viewCounts;
                        Integer count = (Integer) vivoFacilActivity.viewCounts.get(Long.valueOf(streamId));
                        // A stream with no entry starts at 0, so its first counted view stores 1;
                        // an entry of 4 becomes 5.
                        viewCounts.put(Long.valueOf(streamId), Integer.valueOf((count != null ? count.intValue() : 0) + 1));
                        // refreshChannel is started only when reportedStreamIds.add reports the id
                        // as newly added, so repeated views of one stream do not start it again.
                        if (vivoFacilActivity.reportedStreamIds.add(Long.valueOf(streamId))) {
                            CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(vivoFacilActivity), null, 0, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> ChannelRefreshCoroutineKt.refreshChannel(vivoFacilActivity, streamId, cont), 3);
                        }
                        // Only the first 150 entries in ItemComparator(23) order are saved,
                        // comma-joined under "vistas"; the rest are dropped from the saved text.
                        vivoFacilActivity.getSharedPreferences("vivo_facil", Context.MODE_PRIVATE).edit().putString("vistas", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.sortedWith(vivoFacilActivity.viewCounts.entrySet(), new ItemComparator(23)), 150), ",", "", "", -1, "...", ItemSelectorFunction.SELECTOR_12)).apply();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ScreenConfig screenConfig2 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity2, "this$0");
                SettingsStore settingsStore = vivoFacilActivity2.prefs;
                // A missing prefs store throws further down; with EPG turned off the task does
                // nothing.
                if (settingsStore != null) {
                    if (settingsStore.isEpgEnabled()) {
                        // Candidates are gathered in order: the current stream, then the visible
                        // rows of the channel list, then those of the menu list. Duplicates are
                        // not removed, so one stream can appear more than once.
                        ArrayList arrayList = new ArrayList();
                        LiveStream liveStream2 = vivoFacilActivity2.currentStream;
                        if (liveStream2 != null) {
                            arrayList.add(liveStream2);
                        }
                        View view = vivoFacilActivity2.seccionV;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seccionV");
                            throw null;
                        }
                        // A hidden list adds no streams.
                        if (view.getVisibility() == View.VISIBLE) {
                            RecyclerView recyclerView = vivoFacilActivity2.canalesRv;
                            if (recyclerView != null) {
                                arrayList.addAll(VivoFacilActivity.visibleStreams(recyclerView));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                                throw null;
                            }
                        }
                        View view2 = vivoFacilActivity2.menuV;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuV");
                            throw null;
                        }
                        if (view2.getVisibility() == View.VISIBLE) {
                            RecyclerView recyclerView2 = vivoFacilActivity2.menuCanRv;
                            if (recyclerView2 != null) {
                                arrayList.addAll(VivoFacilActivity.visibleStreams(recyclerView2));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("menuCanRv");
                                throw null;
                            }
                        }
                        // Only streams without a cached entry are loaded
                        ArrayList missingStreams = new ArrayList();
                        for (Object item : arrayList) {
                            if (MatchSyncRepository.programsFor((LiveStream) item) == null) {
                                missingStreams.add(item);
                            }
                        }
                        // A new load cancels the previous loadJob first, so only the newest set of
                        // missing streams keeps loading. When every candidate is already cached,
                        // the running job is left alone.
                        if (!missingStreams.isEmpty()) {
                            Job job2 = vivoFacilActivity2.loadJob;
                            if (job2 != null) {
                                job2.cancel(null);
                            }
                            // The job is kept in loadJob so the next run of this task can cancel
                            // it.
                            vivoFacilActivity2.loadJob = CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(vivoFacilActivity2), null, 0, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> VivoFacilLoadCoroutineKt.loadVivoFacil(vivoFacilActivity2, missingStreams, cont), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 2:
                ScreenConfig screenConfig3 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity3, "this$0");
                View view3 = vivoFacilActivity3.barra;
                if (view3 != null) {
                    // GONE, so the bar also stops taking layout space.
                    view3.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("barra");
                    throw null;
                }
            case 3:
                ScreenConfig screenConfig4 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity4, "this$0");
                int i = vivoFacilActivity4.pendingChannelIndex;
                // A negative pending index means nothing is pending, and one equal to the current
                // index needs no switch, so playChannelAt runs only for a real change.
                if (i < 0 || i == vivoFacilActivity4.currentChannelIndex) {
                    return;
                }
                vivoFacilActivity4.playChannelAt(i);
                return;
            case 4:
                ScreenConfig screenConfig5 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity5, "this$0");
                int i2 = vivoFacilActivity5.pendingMenuIndex;
                // Follows the same rule as the channel case, and the selection also applies only
                // while menuLevel is 1.
                if (i2 < 0 || i2 == vivoFacilActivity5.currentMenuIndex || vivoFacilActivity5.menuLevel != 1) {
                    return;
                }
                vivoFacilActivity5.selectMenuAt(i2);
                return;
            case 5:
                ScreenConfig screenConfig6 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity6, "this$0");
                // closeMenu runs only while the list status is MENU; any other status is left as
                // it is.
                if (vivoFacilActivity6.listStatus == ListStatus.MENU) {
                    vivoFacilActivity6.closeMenu();
                    return;
                }
                return;
            case 6:
                ScreenConfig screenConfig7 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity7 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity7, "this$0");
                LiveStream liveStream3 = vivoFacilActivity7.currentStream;
                ExoPlayer exoPlayerWrapper = vivoFacilActivity7.player;
                // A retry needs a current stream, a player and autoRetry turned on; if any is
                // missing the task returns.
                if (liveStream3 == null || exoPlayerWrapper == null || !vivoFacilActivity7.autoRetry) {
                    return;
                }
                // The URL is built again from the stream and the current streamFormat, so a format
                // change since the last attempt takes effect. setMediaItem replaces the current
                // item, prepare loads it again and play starts playback.
                exoPlayerWrapper.setMediaItem(MediaItem.fromUri(vivoFacilActivity7.buildStreamUrl(liveStream3, vivoFacilActivity7.streamFormat)));
                exoPlayerWrapper.prepare();
                exoPlayerWrapper.play();
                return;
            default:
                ScreenConfig screenConfig8 = VivoFacilActivity.instance;
                VivoFacilActivity vivoFacilActivity8 = this.activity;
                Intrinsics.checkNotNullParameter(vivoFacilActivity8, "this$0");
                ExoPlayer exoPlayerWrapper2 = vivoFacilActivity8.player;
                // onStalled fires only if the player is still buffering when the check runs.
                if (exoPlayerWrapper2 != null && exoPlayerWrapper2.getPlaybackState() == Player.STATE_BUFFERING) {
                    vivoFacilActivity8.onStalled();
                    return;
                }
                return;
        }
    }
}
