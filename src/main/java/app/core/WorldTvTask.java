/*
 * A Runnable for a TvWtActivity that either refreshes rows near the screen or reloads channels,
 * depending on kind. For kind 0 it takes a range from the rows list's LinearLayoutManager, clamps
 * it to currentStreams and hands a copied slice to refreshChannelList in a coroutine. It returns
 * silently when there are no streams, no linear layout manager or an empty range.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.worldtv.TvWtActivity;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Tareas de TvWtActivity; `kind` elige cuál se ejecuta. */
public final class WorldTvTask implements Runnable {
    public final int kind;
    public final TvWtActivity activity;

    public WorldTvTask(TvWtActivity tvWtActivity, int i) {
        this.kind = i;
        this.activity = tvWtActivity;
    }

    @Override
    public final void run() {
        String startParam = TvWtActivity.selectedCategoryId;
        TvWtActivity tvWtActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tvWtActivity, "this$0");
                if (tvWtActivity.currentStreams.isEmpty()) {
                    return;
                }
                RecyclerView rowsView = tvWtActivity.rowsView;
                if (rowsView == null) {
                    // Throws if the rows view hasn't been assigned yet.
                    Intrinsics.throwUninitializedPropertyAccessException("filas");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = rowsView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                // Toma las filas visibles más un margen de 6 y lanza su refresco.
                int first = MathUtil.clamp(linearLayoutManager.findFirstVisibleItemPosition(), 0, Math.max(tvWtActivity.currentStreams.size() - 1, 0));
                int last = linearLayoutManager.findLastVisibleItemPosition();
                Integer num = last >= 0 ? Integer.valueOf(last) : null;
                // A last position of −1 (nothing laid out) is treated as 8. With 20 streams, first
                // 3 and last 9, the end is min(15, 19) = 15, so rows 3 to 15 are refreshed.
                int min = Math.min((num != null ? num.intValue() : 8) + 6, tvWtActivity.currentStreams.size() - 1);
                if (min < first) {
                    return;
                }
                List currentStreams = tvWtActivity.currentStreams;
                // Copying gives the coroutine a fixed list instead of a subList view that later
                // changes to currentStreams would affect.
                List visible = CollectionsKt.toList(currentStreams.subList(first, min + 1));
                // Runs in the activity's lifecycle scope, so the refresh is cancelled when the
                // activity is destroyed; it also passes a new empty list.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(tvWtActivity), null, 0, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> ChannelListRefresherKt.refreshChannelList(scope, tvWtActivity, visible, new java.util.ArrayList(), cont), 3);
                return;
            default:
                // Any kind other than 0 reloads the channels, passing false.
                tvWtActivity.loadChannels(false);
                return;
        }
    }
}
