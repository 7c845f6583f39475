/*
 * Scrolls the inner list of one outer row in a CatalogoMasterActivity to a given item. Action 0
 * finds the outer row's holder by position and reads the TitleListViews tag on it. It clamps
 * offset to the inner list's item range, scrolls there, and asks AppUiUtils to move focus. If the
 * row has no holder yet, the task posts itself again 50 ms later as action 1. Action 1, like any
 * other value, calls scrollToIndex on the activity with the same position and offset.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ScrollToPositionTask implements Runnable {
    public final int action;
    public final int position;
    public final int offset;
    public final CatalogoMasterActivity player;

    public ScrollToPositionTask(CatalogoMasterActivity catalogoMasterActivity, int i, int i2, int i3) {
        this.action = i3;
        this.player = catalogoMasterActivity;
        this.position = i;
        this.offset = i2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int i = this.offset;
                int i2 = this.position;
                CatalogoMasterActivity catalogoMasterActivity = this.player;
                int i3 = CatalogoMasterActivity.counter;
                Intrinsics.checkNotNullParameter(catalogoMasterActivity, "this$0");
                RecyclerView recyclerView = catalogoMasterActivity.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // This returns null when the outer row at position is not currently bound to a
                // view.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i2);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        Object tag = view.getTag();
                        TitleListViews titleListViews = tag instanceof TitleListViews ? (TitleListViews) tag : null;
                        // If the row's view has no TitleListViews tag, the task ends here without
                        // a retry.
                        if (titleListViews == null) {
                            return;
                        }
                        RecyclerView recyclerView2 = titleListViews.listView;
                        if (recyclerView2 != null) {
                            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                            // With no adapter, itemCount is taken as 1, so lastIndex is 0. With 10
                            // items, lastIndex is 9, so an offset of 15 clamps to 9 and -3 clamps
                            // to 0. An empty adapter also gives lastIndex 0.
                            int itemCount = adapter != null ? adapter.getItemCount() : 1;
                            int lastIndex = itemCount + (-1) < 0 ? 0 : itemCount - 1;
                            int target = RangesKt.coerceIn(i, 0, lastIndex);
                            RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                            if (linearLayoutManager != null) {
                                ViewFactory2 viewFactory2 = catalogoMasterActivity.factory;
                                if (viewFactory2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                                // Item 0 is aligned flush with the start. Any later item is placed
                                // pxValue(120) pixels in from the start edge, leaving a strip in
                                // front of it.
                                linearLayoutManager.scrollToPositionWithOffset(target, viewFactory2.pxValue(target > 0 ? 120 : 0));
                            }
                            // This runs even when the layout manager is not a LinearLayoutManager,
                            // so focus is still requested without the aligned scroll.
                            AppUiUtils.requestFocusOrScroll(recyclerView2, target, 10);
                        }
                        return;
                    }
                }
                // Row not laid out yet: retry shortly
                RecyclerView recyclerView3 = catalogoMasterActivity.recyclerView;
                if (recyclerView3 != null) {
                    // The retry keeps position and offset in the same roles but uses action 1.
                    // That action hands the work to scrollToIndex rather than repeating this
                    // lookup, so this branch posts only once.
                    recyclerView3.postDelayed(new ScrollToPositionTask(catalogoMasterActivity, i2, i, 1), 50L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
            default:
                int i5 = this.offset;
                int i6 = this.position;
                CatalogoMasterActivity catalogoMasterActivity2 = this.player;
                int i7 = CatalogoMasterActivity.counter;
                Intrinsics.checkNotNullParameter(catalogoMasterActivity2, "$this_run");
                // Reached either directly or from the delayed retry posted by action 0.
                catalogoMasterActivity2.scrollToIndex(i6, i5);
                return;
        }
    }
}
