/*
 * Moves keyboard focus in a grid of rows that hold up to five items each, running later so the
 * RecyclerView has time to lay out first. Each task carries a request number and acts only while
 * that number still equals the activity's requestCounter, so older requests are dropped once a
 * newer one is issued. Kind 0 passes the row and column to focusGridRow. Any other kind finds the
 * row's LinearLayout and focuses one child, or reposts a kind 0 task 50 ms later when the row has
 * no view yet.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class GridFocusTask implements Runnable {
    /**
     * 0 delegates to focusGridRow; any other value focuses the child directly.
     */
    public final int kind;
    public final RejillaFlujoActivity activity;
    /**
     * Request number, compared with requestCounter to tell whether this task is still current.
     */
    public final int position;
    public final int rowIndex;
    public final int childIndex;

    public GridFocusTask(int position, RejillaFlujoActivity activity, int rowIndex, int childIndex, int kind) {
        this.kind = kind;
        this.position = position;
        this.activity = activity;
        this.rowIndex = rowIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RejillaFlujoActivity target = this.activity;
                int initialIndex = RejillaFlujoActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(target, "$this_run");
                if (this.position == target.requestCounter) {
                    target.focusGridRow(this.rowIndex, this.childIndex);
                    return;
                }
                return;
            default:
                RejillaFlujoActivity button = this.activity;
                int size = RejillaFlujoActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(button, "this$0");
                if (this.position == button.requestCounter) {
                    RecyclerView recyclerView = button.rvRej;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedProperty("rvRej");
                        throw null;
                    }
                    // findViewHolderForAdapterPosition gives null when the row is not currently
                    // bound to a view.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.rowIndex);
                    View view = holder != null ? holder.itemView : null;
                    // A row view that is not a LinearLayout is treated the same as a missing one.
                    LinearLayout child = (LinearLayout) (view instanceof LinearLayout ? view : null);
                    if (child == null) {
                        // The row is not laid out yet; try again shortly.
                        RecyclerView fPlayerView = button.rvRej;
                        if (fPlayerView != null) {
                            // The repost keeps the same request number, so it is still dropped if
                            // a newer request arrives within the 50 ms.
                            fPlayerView.postDelayed(new GridFocusTask(this.position, button, this.rowIndex, this.childIndex, 0), 50L);
                            return;
                        } else {
                            Intrinsics.throwUninitializedProperty("rvRej");
                            throw null;
                        }
                    } else {
                        // The last row may be short: with 12 items and rowIndex 2, 12 - 10 = 2
                        // children, so a childIndex of 4 is clamped to column 1.
                        int childCount = (button.gridItems.size() - (this.rowIndex * 5)) <= 5 ? button.gridItems.size() - (this.rowIndex * 5) : 5;
                        int col = RangesKt.coerceIn(this.childIndex, 0, childCount - 1 >= 0 ? childCount - 1 : 0);
                        child.getChildAt(col).requestFocus();
                        return;
                    }
                }
                return;
        }
    }
}
