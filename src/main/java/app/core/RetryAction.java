/*
 * Runnable bound to a DeportesWtActivity that runs one of two actions chosen by mode. Mode 0 reads
 * the visible row range from the activity's LinearLayoutManager, widens it by four rows past the
 * last visible one, and starts a DeportesWtLoadTask on the activity's lifecycle scope with that
 * slice and the full stream list. Any other mode calls refresh(false).
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.worldtv.DeportesWtActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RetryAction implements Runnable {
    /**
     * 0 selects the load branch; every other value selects refresh.
     */
    public final int mode;

    public final DeportesWtActivity activity;

    public RetryAction(DeportesWtActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String str = DeportesWtActivity.currentCategoryName;
                DeportesWtActivity deportesWtActivity = this.activity;
                Intrinsics.checkNotNullParameter(deportesWtActivity, "this$0");
                // With no streams nothing is launched, and rowsView is not even checked.
                if (!deportesWtActivity.streams.isEmpty()) {
                    RecyclerView rvFilas = deportesWtActivity.rowsView;
                    if (rvFilas != null) {
                        RecyclerView.LayoutManager layoutManager = rvFilas.getLayoutManager();
                        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        if (linearLayoutManager != null) {
                            // The first visible position is clamped into [0, size-1], so a
                            // negative value from L0() starts at 0.
                            int first = MathUtil.clamp(linearLayoutManager.findFirstVisibleItemPosition(), 0, Math.max(0, deportesWtActivity.streams.size() - 1));
                            // A negative M0() is treated as unknown, and 4 is used in its place
                            // below.
                            Integer num = Integer.valueOf(linearLayoutManager.findLastVisibleItemPosition());
                            if (num.intValue() < 0) {
                                num = null;
                            }
                            // Example: size 20, L0 3, M0 7 gives range 3..11 (nine streams); if M0
                            // is negative the end is 8.
                            int clamp = Math.min(deportesWtActivity.streams.size() - 1, (num != null ? num.intValue() : 4) + 4);
                            // Skips the launch if clamping left the end before the start.
                            if (clamp >= first) {
                                final List allStreams = deportesWtActivity.streams;
                                final List visibleStreams = CollectionsKt.toList(allStreams.subList(first, clamp + 1));
                                // The task receives both the slice and the whole list, and is tied
                                // to the activity's lifecycle scope.
                                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(deportesWtActivity), null, 0, new DeportesWtLoadTask(deportesWtActivity, visibleStreams, allStreams, null), 3);
                            }
                        }
                    } else {
                        // A null rowsView raises the uninitialized-property error labelled
                        // "filas".
                        Intrinsics.throwUninitializedPropertyAccessException("filas");
                        throw null;
                    }
                }
                return;
            default:
                String str2 = DeportesWtActivity.currentCategoryName;
                this.activity.refresh(false);
                return;
        }
    }
}
