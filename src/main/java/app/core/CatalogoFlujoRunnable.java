/*
 * Deferred focus work for CatalogoFlujoActivity, run as a Runnable chosen by kind. Kind 0 moves
 * focus to a given row and column of the activity's rowsList, and kind 1 calls selectRow with the
 * same row and column. Both kinds first compare the stored position with the activity's current
 * request id and do nothing on a mismatch. When kind 0 cannot find the row's item view yet, it
 * does not act; it posts a kind 1 task on rowsList 50 ms later.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CatalogoFlujoRunnable implements Runnable {
    public final int kind;
    public final CatalogoFlujoActivity activity;
    public final int column;
    /**
     * Holds a request id, not a list position: run compares it with getRequestId() and drops the
     * task when they differ.
     */
    public final int position;
    public final int row;

    public CatalogoFlujoRunnable(int position, CatalogoFlujoActivity catalogoFlujoActivity, int row, int column, int kind) {
        this.kind = kind;
        this.position = position;
        this.activity = catalogoFlujoActivity;
        this.row = row;
        this.column = column;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = CatalogoFlujoActivity.DEFAULT_INDEX;
                CatalogoFlujoActivity catalogoFlujoActivity = this.activity;
                Intrinsics.checkNotNullParameter(catalogoFlujoActivity, "this$0");
                int i2 = catalogoFlujoActivity.getRequestId();
                int i3 = this.position;
                // A newer request has superseded this one.
                if (i3 != i2) {
                    return;
                }
                RecyclerView recyclerView = catalogoFlujoActivity.rowsList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    throw null;
                }
                int i4 = this.row;
                androidx.recyclerview.widget.RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i4);
                int i5 = this.column;
                if (findViewHolderForAdapterPosition != null) {
                    View view = findViewHolderForAdapterPosition.itemView;
                    if (view != null) {
                        // Row 0 is handled as the hero row. Focus goes to the item view of the
                        // HeroHolder stored in the view's tag, and column is ignored. A tag of any
                        // other type does nothing.
                        if (i4 == 0) {
                            Object tag = view.getTag();
                            HeroHolder headerHolder = tag instanceof HeroHolder ? (HeroHolder) tag : null;
                            if (headerHolder != null) {
                                View view2 = headerHolder.getItemView();
                                if (view2 != null) {
                                    view2.requestFocus();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Other rows carry a LabelListHolder tag whose own list holds the row's
                        // items; without that tag or list nothing happens.
                        Object tag2 = view.getTag();
                        LabelListHolder rowHolder = tag2 instanceof LabelListHolder ? (LabelListHolder) tag2 : null;
                        if (rowHolder != null) {
                            RecyclerView recyclerView2 = rowHolder.list;
                            if (recyclerView2 == null) {
                                return;
                            }
                            androidx.recyclerview.widget.RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                            // Last valid index of the inner list. With no adapter, the fallback
                            // count of 1 gives 0. An empty adapter gives -1, which the next check
                            // raises to 0.
                            int i6 = (adapter != null ? adapter.getItemCount() : 1) - 1;
                            if (i6 < 0) {
                                i6 = 0;
                            }
                            // Clamps the requested column into the row: for example, column 7 in a
                            // row of 5 items becomes 4, and a negative column becomes 0.
                            int l = RangesKt.coerceIn(i5, 0, i6);
                            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                            if (linearLayoutManager != null) {
                                ViewFactory2 screenMetrics = catalogoFlujoActivity.styles;
                                if (screenMetrics == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("p");
                                    throw null;
                                }
                                // Items after the first are scrolled to with an offset of
                                // pxValue(120), the first with pxValue(0); only a
                                // LinearLayoutManager gets this offset scroll.
                                linearLayoutManager.scrollToPositionWithOffset(l, screenMetrics.pxValue(l > 0 ? 120 : 0));
                            }
                            // Runs for any layout manager, after the offset scroll above.
                            CommonUtils.scrollToPositionAndFocus(recyclerView2, l, 10);
                            return;
                        }
                        return;
                    }
                }
                // The row is not laid out yet; try again shortly.
                RecyclerView recyclerView3 = catalogoFlujoActivity.rowsList;
                if (recyclerView3 != null) {
                    // The retry is a kind 1 task carrying the same request id, so it also does
                    // nothing if a newer request arrived meanwhile. A holder whose itemView is
                    // null reaches this path too.
                    recyclerView3.postDelayed(new CatalogoFlujoRunnable(i3, catalogoFlujoActivity, i4, i5, 1), 50L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvFilas");
                    throw null;
                }
            default:
                int i7 = CatalogoFlujoActivity.DEFAULT_INDEX;
                CatalogoFlujoActivity catalogoFlujoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(catalogoFlujoActivity2, "$this_run");
                int i8 = catalogoFlujoActivity2.getRequestId();
                if (this.position == i8) {
                    catalogoFlujoActivity2.selectRow(this.row, this.column);
                    return;
                }
                return;
        }
    }
}
