/*
 * Runnable bound to a TvXdgoActivity that performs one of six actions chosen by actionId. These
 * are committing typed channel digits, toggling a favorite, applying a pending category, hiding
 * the fullscreen overlay strip, replaying the current stream, or loading channels when no sections
 * exist. Each branch reads and writes activity fields and views directly, so it has to run on the
 * activity's UI thread.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TvXdgoActionRunnable implements Runnable {

    public final int actionId;
    public final TvXdgoActivity activity;

    public TvXdgoActionRunnable(TvXdgoActivity tvXdgoActivity, int i) {

        this.actionId = i;
        this.activity = tvXdgoActivity;
    }

    @Override    public final void run() {
        TvXdgoActivity tvXdgoActivity = this.activity;
        int i = this.actionId;
        int i2 = TvXdgoActivity.INITIAL_INDEX;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            // The digits are taken and cleared before lookup, so even a failed match resets the
            // entry. The digit view is hidden in every case once it exists.
            String str = tvXdgoActivity.typedDigits;
            tvXdgoActivity.typedDigits = "";
            View view = tvXdgoActivity.typedDigitsView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tecleado");
                throw null;
            }
            view.setVisibility(View.GONE);
            // Numbers are looked up in allStreams when it has items, otherwise in visibleStreams.
            // For example, typing 12 while allStreams is empty searches only the visible list.
            List list = ChannelStatusFormatter.isNonEmpty(tvXdgoActivity.allStreams) ? tvXdgoActivity.allStreams : tvXdgoActivity.visibleStreams;

            LiveStream s = ChannelStatusFormatter.findStreamByNumber(str,list);
            if (s != null) {
                tvXdgoActivity.selectStream(s);
                // In fullscreen the overlay is shown for the chosen stream; otherwise the list
                // selection moves to its id.
                if (tvXdgoActivity.fullscreen) {
                    tvXdgoActivity.showOverlay();
                } else {
                    tvXdgoActivity.selectStreamById(s.getStreamId());
                }
            }
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            LiveStream s2 = tvXdgoActivity.currentStream;
            if (s2 != null) {
                // Favorite toggling runs as a coroutine in the lifecycle scope, so it is cancelled
                // if the activity is destroyed.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvXdgoActivity), null, 0, new ToggleFavoriteCoroutine(tvXdgoActivity, s2, null), 3);
            }
        } else if (i == 2) {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            List list2 = tvXdgoActivity.sections;
            ChannelCategory category = (ChannelCategory)CollectionsKt.getOrNull(list2, tvXdgoActivity.sectionIndex);
            if (category != null) {
                List items = category.items;
                if(items != null) {
                    ChannelGroup17 channelGroup17 = (ChannelGroup17) CollectionsKt.getOrNull(items, tvXdgoActivity.pendingIndex);
                    // Acts only when pendingIndex points at a real category whose id is not
                    // __lock__, and either it differs from categoryIndex or selectedCategory is
                    // set. For example, pending 3, current 3 and selectedCategory null change
                    // nothing.
                    if ((channelGroup17 != null && !Intrinsics.areEqual(channelGroup17.id, "__lock__")) && (tvXdgoActivity.selectedCategory != null || tvXdgoActivity.pendingIndex != tvXdgoActivity.categoryIndex)) {
                        // The old index is kept so that both the previous row and the new category
                        // row are redrawn after the switch.
                        int i3 = tvXdgoActivity.categoryIndex;
                        tvXdgoActivity.selectedCategory = null;
                        tvXdgoActivity.categoryIndex = tvXdgoActivity.pendingIndex;
                        tvXdgoActivity.refreshLists(false);
                        RecyclerView recyclerView = tvXdgoActivity.categoryList;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRangeChanged(i3, 1);
                            adapter.notifyItemRangeChanged(tvXdgoActivity.categoryIndex, 1);
                        }
                    }
                }

            }
        } else if (i == 3) {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            // The strip is hidden only in fullscreen; outside fullscreen this action does nothing.
            if (tvXdgoActivity.fullscreen) {
                View view2 = tvXdgoActivity.overlayStrip;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("franja");
                    throw null;
                }
            }
        } else if (i == 4) {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            LiveStream s3 = tvXdgoActivity.currentStream;
            if (s3 != null) {
                tvXdgoActivity.playStream(s3, tvXdgoActivity.retried);
            }
        } else {
            Intrinsics.checkNotNullParameter(tvXdgoActivity, "this$0");
            // Skips loading once the activity is finishing, and loads only while sections is still
            // empty.
            if (!tvXdgoActivity.isFinishing()) {
                List list3 = tvXdgoActivity.sections;
                if (list3.isEmpty()) {
                    tvXdgoActivity.loadChannels();
                }
            }
        }
    }
}
