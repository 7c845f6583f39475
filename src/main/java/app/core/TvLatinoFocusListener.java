/*
 * Focus handler for the group and channel lists of the TvLatino screen. When a row gains focus,
 * its adapter position is stored on the activity and a runnable is reposted on the activity's
 * handler 250 ms out. Each repost cancels any earlier one, so only the last move within the delay
 * takes effect, and losing focus does nothing. Group rows always schedule groupSwitchRunnable,
 * while channel rows only push back hideGuideRunnable.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.latino.TvLatinoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TvLatinoFocusListener implements View.OnFocusChangeListener {
    // 0: lista de grupos, otro valor: lista de canales
    public final int kind;
    public final TvLatinoActivity activity;

    public TvLatinoFocusListener(TvLatinoActivity tvLatinoActivity, int i) {
        this.kind = i;
        this.activity = tvLatinoActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TvLatinoActivity this_apply = this.activity;
        // Both branches act only on gaining focus, when z is true.
        switch (this.kind) {
            case 0:
                int i = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                if (z) {
                    RecyclerView recyclerView = this_apply.groupList;
                    // Throws UninitializedPropertyAccessException if the list is not set up yet;
                    // the null assignment below is never reached.
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvGrupos");
                        recyclerView = null;
                    }
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    // A negative position means the view has no current adapter position, and it
                    // is ignored.
                    if (childAdapterPosition >= 0) {
                        this_apply.pendingIndex = childAdapterPosition;
                        Handler handler = this_apply.handler;
                        LatinoActionRunnable groupSwitchRunnable = this_apply.groupSwitchRunnable;
                        // Example: focus moving across four rows 100 ms apart leaves a single
                        // post, which runs 250 ms after the fourth move, with pendingIndex at that
                        // row.
                        handler.removeCallbacks(groupSwitchRunnable);
                        handler.postDelayed(groupSwitchRunnable, 250);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i2 = TvLatinoActivity.initialFlag;
                Intrinsics.checkNotNullParameter(this_apply, "this$0");
                if (z) {
                    RecyclerView recyclerView2 = this_apply.channelList;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rv");
                        recyclerView2 = null;
                    }
                    int childAdapterPosition2 = recyclerView2.getChildAdapterPosition(view);
                    if (childAdapterPosition2 >= 0) {
                        // channelIndex is updated even when the guide panel is hidden.
                        this_apply.channelIndex = childAdapterPosition2;
                        View view2 = this_apply.guidePanel;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("panelGuia");
                            view2 = null;
                        }
                        // The hide timer restarts only while the
                        // guide panel is shown.
                        if (view2.getVisibility() == View.VISIBLE) {
                            Handler handler2 = this_apply.handler;
                            LatinoActionRunnable hideGuideRunnable = this_apply.hideGuideRunnable;
                            // Each channel move pushes the pending hideGuideRunnable another 250
                            // ms out, replacing the earlier post.
                            handler2.removeCallbacks(hideGuideRunnable);
                            handler2.postDelayed(hideGuideRunnable, 250);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
