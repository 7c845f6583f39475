/*
 * Runnable that performs one step on an EventosActivity, chosen by actionId. The animation steps
 * chain by scheduling another EventosAction as an end action. Values 0 and 5 restore focus, 1 and
 * 3 pulse the banner, 2 and 4 slide it away and hide it, 6 focuses the list row at focusedIndex,
 * and any other value refreshes the list. A step that touches bannerView or lista throws
 * UninitializedPropertyAccessException if that view was never set.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.EventosActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EventosAction implements Runnable {
    public final int actionId;
    public final EventosActivity activity;

    public EventosAction(EventosActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EventosActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Actions 0 and 5 do the same thing.
                    activity.restoreFocus();
                    return;
                }
            case 1:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    View banner = activity.bannerView;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("banner");
                        throw null;
                    }
                    // First half of a pulse: the banner scales to 1.06 over 260 ms, then action 3
                    // scales it back, about 520 ms in all.
                    banner.animate().scaleX(1.06F).scaleY(1.06F).setDuration(260L).withEndAction(new EventosAction(activity, 3)).start();
                    return;
                }
            case 2:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    View banner = activity.bannerView;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("banner");
                        throw null;
                    }
                    // Slides the banner up by 120 dp, converted through dpFloat, over 300 ms.
                    // Action 4 then removes it.
                    banner.animate().translationY(-activity.dpFloat(120.0F)).setDuration(300L).withEndAction(new EventosAction(activity, 4)).start();
                    return;
                }
            case 3:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    View banner = activity.bannerView;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("banner");
                        throw null;
                    }
                    // Second half of the pulse, with no further action chained.
                    banner.animate().scaleX(1.0F).scaleY(1.0F).setDuration(260L).start();
                    return;
                }
            case 4:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    View banner = activity.bannerView;
                    if (banner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("banner");
                        throw null;
                    }
                    // The banner also gives up its layout space.
                    banner.setVisibility(View.GONE);
                    return;
                }
            case 5:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.restoreFocus();
                    return;
                }
            case 6:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // For example, focusedIndex 9 with 4 items focuses row 3. With no items the
                    // bound is max(0, -1) = 0.
                    int position = MathUtil.clamp(activity.focusedIndex, 0, Math.max(0, activity.adapter.getItems().size() - 1));
                    RecyclerView recyclerView = activity.lista;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lista");
                        throw null;
                    }
                    // findViewHolderForAdapterPosition returns null when the row has no attached
                    // view, for example when it is scrolled off screen.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                            return;
                        }
                    }
                    // The row is not laid out yet: scroll to it and focus it afterwards.
                    RecyclerView recyclerForScroll = activity.lista;
                    if (recyclerForScroll == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lista");
                        throw null;
                    }
                    // scrollToPosition only requests a layout, so the focus moves in a posted task
                    // that runs afterwards.
                    recyclerForScroll.scrollToPosition(position);
                    View postTarget = activity.lista;
                    if (postTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lista");
                        throw null;
                    }
                    // The posted EventosFocusTask gets the clamped position, not the raw
                    // focusedIndex.
                    postTarget.post(new EventosFocusTask(activity, position, 2));
                    return;
                }
            // Any actionId not matched above, negative ones included, refreshes the list with
            // true.
            default:
                {
                    List list = EventosActivity.streams;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.refreshList(true);
                    return;
                }
        }
    }
}
