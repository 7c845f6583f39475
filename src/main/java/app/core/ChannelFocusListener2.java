/*
 * Reacts to global focus moves inside a VivoFacilActivity, and kind picks one of two behaviours.
 * Kind 0 clears the activity's pending flag and removes its pending handler callback when focus
 * lands on a view outside trackedViews while tracking is on. Any other kind works on the newly
 * focused view. If that view is a direct child of the channel list, it is mapped to its
 * LiveStream, and a change of stream id updates currentStream and the info panel. Every card in
 * activity.pending is then restyled so that only the card holding focus is marked focused.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelFocusListener2 implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * 0 selects callback cancellation; any other value selects channel tracking and card styling.
     */
    public final int kind;
    public final VivoFacilActivity activity;

    public ChannelFocusListener2(VivoFacilActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override 
    public final void onGlobalFocusChanged(View view, View anchorView) {
        switch (kind) {
            case 0: {
                ScreenConfig instance = VivoFacilActivity.instance;
                VivoFacilActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Focus left the tracked views: cancel the pending callback.
                if (anchorView != null && !activity.trackedViews.contains(anchorView) && activity.trackingEnabled && activity.callbackPending) {
                    // Clearing the flag first means later focus moves skip this block until the
                    // flag is set again.
                    activity.callbackPending = false;
                    activity.handler.removeCallbacks(activity.pendingCallback);
                }
                break;
            }
            default: {
                ScreenConfig instance = VivoFacilActivity.instance;
                VivoFacilActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream found;
                if (anchorView != null) {
                    ViewParent parent = anchorView.getParent();
                    RecyclerView canalesRv = activity.channelRecycler;
                    // canalesRv must be set before focus events arrive, or this access throws
                    // UninitializedPropertyAccessException.
                    if (canalesRv == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                        throw null;
                    }
                    if (parent == canalesRv) {
                        RecyclerView.Adapter adapter = canalesRv.getAdapter();
                        ChannelGuideAdapter channelGuideAdapter = adapter instanceof ChannelGuideAdapter ? (ChannelGuideAdapter)adapter : null;
                        if (channelGuideAdapter != null) {
                            List<LiveStream> list = channelGuideAdapter.channels;
                            if (list != null) {
                                RecyclerView recyclerView = activity.channelRecycler;
                                if (recyclerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("canalesRv");
                                    throw null;
                                }
                                // getOrNull yields null for an index out of range, such as the -1
                                // (NO_POSITION) returned for a view the adapter has not bound.
                                found = (LiveStream) CollectionsKt.getOrNull(list, recyclerView.getChildAdapterPosition(anchorView));
                            } else { found = null; }
                        } else { found = null; }
                    } else { found = null; }
                } else { found = null; }
                Long ncId = found != null ? found.getStreamId() : null;
                LiveStream stream2 = activity.currentStream;
                Long tmId = stream2 != null ? stream2.getStreamId() : null;
                // areEqual accepts nulls: moving focus off the list makes ncId null, so a current
                // id of 5 differs and currentStream is cleared, while null against null updates
                // nothing.
                if (!Intrinsics.areEqual(ncId, tmId)) {
                    activity.currentStream = found;
                    activity.updateInfoPanel();
                }
                // Walk up from the focused view to the card it belongs to.
                View focused = anchorView;
                ArrayList<View> pending;
                while (true) {
                    pending = activity.pending;
                    // The walk stops at the first ancestor in pending, or yields null once a
                    // parent is not a View, such as the window root.
                    if (focused != null && !pending.contains(focused)) {
                        ViewParent parent = focused.getParent();
                        if (parent instanceof View) { focused = (View)parent; } else { focused = null; }
                    } else { break; }
                }
                // With focused null, as when focus is outside every card, all cards are styled as
                // unfocused.
                for (View child : pending) { activity.styleCard(child, child == focused); }
                break;
            }
        }
    }
}
