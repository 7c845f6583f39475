/*
 * Deferred focus step for a catalog screen, tagged with the request counter that was current when
 * it was posted. Any step whose tag no longer matches does nothing, so only the newest request
 * moves focus. Kind 0 finds the row in the rejected list and focuses one child; if that row is not
 * laid out, it posts a kind 1 step after 50 ms. Kind 1 calls moveToRow with the same row and
 * column.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class XdgoRunnable implements Runnable {
    public final int kind;
    public final int column;
    public final CatalogoXdgoActivity activity;
    public final int request;
    public final int row;

    /**
     * Arguments are request, activity, row and column, with kind passed last.
     */
    public XdgoRunnable(int i, CatalogoXdgoActivity catalogoXdgoActivity, int i2, int i3, int i4) {
        this.kind = i4;
        this.request = i;
        this.activity = catalogoXdgoActivity;
        this.row = i2;
        this.column = i3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = CatalogoXdgoActivity.DEFAULT_COLUMN;
                final CatalogoXdgoActivity catalogoXdgoActivity = this.activity;
                Intrinsics.checkNotNullParameter(catalogoXdgoActivity, "this$0");
                // A changed counter means a newer request exists, so this stale step leaves focus
                // alone.
                if (this.request != catalogoXdgoActivity.getRequestCounter()) {
                    return;
                }
                RecyclerView recyclerView = catalogoXdgoActivity.rejectedRecycler;
                // An unset rejectedRecycler throws Kotlin's uninitialised-property exception.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                    throw null;
                }
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.row);
                View itemView = holder != null ? holder.itemView : null;
                // Only a LinearLayout row is used; a missing holder or a different view type takes
                // the deferred path.
                ViewGroup viewGroup = itemView instanceof LinearLayout ? (LinearLayout) itemView : null;
                if (viewGroup == null) {
                    RecyclerView recyclerView2 = catalogoXdgoActivity.rejectedRecycler;
                    if (recyclerView2 != null) {
                        // La fila aún no está dispuesta: se reintenta más tarde.
                        recyclerView2.postDelayed(new XdgoRunnable(this.request, catalogoXdgoActivity, this.row, this.column, 1), 50L);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                        throw null;
                    }
                }
                // Rows hold 6 items, and the last row may hold fewer. For example, 15 items and
                // row 2 give remaining 3, so column 5 is clamped to child 2.
                int size = catalogoXdgoActivity.items.size();
                int count = 6;
                int remaining = size - this.row * 6;
                if (remaining <= 6) {
                    count = remaining;
                }
                int last = count - 1;
                // If remaining is 0 or below, last is negative and the range collapses to 0, so
                // the first child is asked for focus.
                viewGroup.getChildAt(RangesKt.coerceIn(this.column, 0, last < 0 ? 0 : last)).requestFocus();
                return;
            default:
                int i2 = CatalogoXdgoActivity.DEFAULT_COLUMN;
                CatalogoXdgoActivity catalogoXdgoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(catalogoXdgoActivity2, "$this_run");
                // Only a step whose request still matches the counter calls moveToRow.
                if (this.request == catalogoXdgoActivity2.getRequestCounter()) {
                    catalogoXdgoActivity2.moveToRow(this.row, this.column);
                    return;
                }
                return;
        }
    }
}
