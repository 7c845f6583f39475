/*
 * Runs one of several playback-screen actions on a TvFlujoActivity, chosen by the integer passed
 * at construction. run reads and writes the activity's fields directly, so it shares all of that
 * state with the activity. The actions hide the info bar, enter fullscreen, replay the current
 * stream, load channels, jump to a typed channel number, save a favorite, or commit a pending
 * channel selection.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlowActionTask implements Runnable {
    /**
     * Selects the action: 0 to 5 have explicit cases, and any other value commits the pending
     * selection.
     */
    public final int id;
    public final TvFlujoActivity activity;

    public FlowActionTask(TvFlujoActivity tvFlujoActivity, int i) {
        this.id = i;
        this.activity = tvFlujoActivity;
    }

    @Override
    public final void run() {
        TvFlujoActivity tvFlujoActivity = this.activity;
        int i = this.id;
        switch (i) {
            case 0: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                // The info bar is hidden only while fullscreen; outside fullscreen nothing
                // changes.
                if (tvFlujoActivity.fullscreen) {
                    View view = tvFlujoActivity.infoBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        break;
                    } else {
                        // A null infoBar means the view was never bound, and this is reported as
                        // an uninitialised property named franja rather than ignored.
                        Intrinsics.throwUninitializedPropertyAccessException("franja");
                        throw null;
                    }
                }
                break;
            }
            case 1: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                // Fullscreen is entered only if every guard holds: not already fullscreen,
                // activity alive and focused, a stream chosen, no block reason set and at least
                // one channel listed. If a single check fails, the task does nothing.
                if (!tvFlujoActivity.fullscreen && !tvFlujoActivity.isFinishing() && tvFlujoActivity.hasWindowFocus() && tvFlujoActivity.currentStream != null && tvFlujoActivity.blockReason == null && !tvFlujoActivity.channels.isEmpty()) {
                    tvFlujoActivity.setFullscreen(true);
                    break;
                }
                break;
            }
            case 2: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                LiveStream liveStream = tvFlujoActivity.currentStream;
                if (liveStream != null) {
                    // Restarts the current stream and passes along fallbackTried, so the retry
                    // keeps the same fallback state.
                    tvFlujoActivity.playStream(liveStream, tvFlujoActivity.fallbackTried);
                    break;
                }
                break;
            }
            case 3: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                // Channels are loaded only while no categories exist, so repeated runs after a
                // successful load do nothing.
                if (!tvFlujoActivity.isFinishing() && tvFlujoActivity.categories.isEmpty()) {
                    tvFlujoActivity.loadChannels();
                    break;
                }
                break;
            }
            case 4: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                String digits = tvFlujoActivity.typedDigits;
                // The typed buffer is cleared before the lookup, so the next keypress starts a new
                // number whether or not this one matched.
                tvFlujoActivity.typedDigits = "";
                View view = tvFlujoActivity.typedText;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    // Searches the full channel list when it has entries and otherwise the current
                    // channel list; for example, digits "12" with an empty allChannels are looked
                    // up in channels.
                    LiveStream streamByChannelNumber = ChannelStatusFormatter.findStreamByNumber(digits, ChannelStatusFormatter.isNonEmpty(tvFlujoActivity.allChannels) ? tvFlujoActivity.allChannels : tvFlujoActivity.channels);
                    if (streamByChannelNumber != null) {
                        tvFlujoActivity.setCurrentStream(streamByChannelNumber);
                        // In fullscreen the match is shown through the info bar; otherwise the
                        // list scrolls to the matched stream id.
                        if (tvFlujoActivity.fullscreen) {
                            tvFlujoActivity.showInfoBar();
                            break;
                        } else {
                            tvFlujoActivity.scrollToStream(streamByChannelNumber.getStreamId());
                            break;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                    throw null;
                }
                break;
            }
            case 5: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                LiveStream liveStream = tvFlujoActivity.currentStream;
                if (liveStream != null) {
                    // Saving runs as a coroutine tied to the activity's lifecycle scope, so run
                    // returns without waiting for it.
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvFlujoActivity), null, 0, new FavoriteStreamSaver(tvFlujoActivity, liveStream, null), 3);
                    break;
                }
                break;
            }
            default: {
                int defaultIndex = TvFlujoActivity.DEFAULT_INDEX;
                // getOrNull returns null for an out-of-range index, so a stale categoryIndex or
                // pendingIndex ends the action without an exception.
                EmojiCategory5 item = (EmojiCategory5) CollectionsKt.getOrNull(tvFlujoActivity.categories, tvFlujoActivity.categoryIndex);
                if (item != null) {
                    List list = item.items;
                    if (list != null) {
                        ChannelEntryGroup slot = (ChannelEntryGroup) CollectionsKt.getOrNull(list, tvFlujoActivity.pendingIndex);
                        // Entries named __lock__ are never selected. The switch happens only when
                        // an override is active or the pending index differs from the current one.
                        if (slot != null && !Intrinsics.areEqual(slot.name, "__lock__") && (tvFlujoActivity.overrideCategory != null || tvFlujoActivity.pendingIndex != tvFlujoActivity.channelIndex)) {
                            // The old index is kept so both the previously selected row and the
                            // new one can be redrawn; for example, moving from 2 to 5 refreshes
                            // rows 2 and 5.
                            int previousCategory = tvFlujoActivity.channelIndex;
                            tvFlujoActivity.overrideCategory = null;
                            tvFlujoActivity.channelIndex = tvFlujoActivity.pendingIndex;
                            tvFlujoActivity.refreshLists(false);
                            RecyclerView recyclerView = tvFlujoActivity.categoryList;
                            if (recyclerView != null) {
                                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemRangeChanged(previousCategory, 1);
                                    adapter.notifyItemRangeChanged(tvFlujoActivity.channelIndex, 1);
                                    break;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                                throw null;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
