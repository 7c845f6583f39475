/*
 * Moves focus to a cell in a grid of five-cell rows once the row's view exists, as a Runnable
 * posted to the activity's RecyclerView. Each task carries the focusGeneration in force when it
 * was made and does nothing if the activity's counter has changed since then. Mode 0 looks up the
 * row and focuses a clamped child, and it reposts a mode-1 task after 50 ms when the row has no
 * LinearLayout view yet. Mode 1 passes the position and column to focusCell.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TvXciptvFocusTask implements Runnable {
    public final TvXciptvActivity activity;
    /**
     * Compared with the activity's focusGeneration when run; a mismatch makes run return without
     * doing anything.
     */
    public final int generation;
    public final int position;
    public final int column;
    public final int mode;

    /**
     * The argument order is generation, activity, position, column, mode; position is the adapter
     * row index.
     */
    public TvXciptvFocusTask(int i, TvXciptvActivity tvXciptvActivity, int i2, int i3, int i4) {
        this.mode = i4;
        this.generation = i;
        this.activity = tvXciptvActivity;
        this.position = i2;
        this.column = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = this.column;
                int i2 = this.position;
                int i3 = TvXciptvActivity.INIT_MARKER;
                TvXciptvActivity tvXciptvActivity = this.activity;
                Intrinsics.checkNotNullParameter(tvXciptvActivity, "this$0");
                if (this.generation == tvXciptvActivity.focusGeneration) {
                    RecyclerView recyclerView = tvXciptvActivity.rvRej;
                    LinearLayout linearLayout = null;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                        throw null;
                    }
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i2);
                    View view = viewHolder != null ? viewHolder.itemView : null;
                    if (view instanceof LinearLayout) {
                        linearLayout = (LinearLayout) view;
                    }
                    if (linearLayout == null) {
                        // row not laid out yet: retry shortly
                        RecyclerView recyclerView2 = tvXciptvActivity.rvRej;
                        if (recyclerView2 != null) {
                            // The retry uses mode 1, so it goes through focusCell instead of
                            // repeating this lookup, and it keeps the same generation, so a newer
                            // request still cancels it.
                            recyclerView2.postDelayed(new TvXciptvFocusTask(this.generation, tvXciptvActivity, i2, i, 1), 50L);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                            throw null;
                        }
                    }
                    // This is the index of the last cell in the row, since rows hold five items.
                    // With 12 items, row 2 holds 12 - 10 = 2 cells, so the column is clamped to at
                    // most 1; a row past the end gives a negative value, which is raised to 0.
                    int min = Math.min(5, tvXciptvActivity.gridItems.size() - (i2 * 5)) - 1;
                    if (min < 0) {
                        min = 0;
                    }
                    linearLayout.getChildAt(RangesKt.coerceIn(i, 0, min)).requestFocus();
                    return;
                }
                return;
            default:
                int i4 = this.column;
                int i5 = this.position;
                int i6 = TvXciptvActivity.INIT_MARKER;

                TvXciptvActivity tvXciptvActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(tvXciptvActivity2, "$this_run");
                // The retry path ends here: a changed generation drops it, and otherwise focusCell
                // decides how the cell gets focus.
                if (this.generation == tvXciptvActivity2.focusGeneration) {
                    tvXciptvActivity2.focusCell(i5, i4);
                    return;
                }
                return;
        }
    }
}
