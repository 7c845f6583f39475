/*
 * Posted task that moves keyboard focus in CatalogoXciptvActivity's grid, but only while position
 * still equals the activity's scrollVersion, so tasks queued before a newer scroll do nothing.
 * Mode 0 hands the row and index to moveToRow. Any other mode focuses a tile directly in gridList.
 * If that row's view is not yet a bound LinearLayout, it posts a mode-0 copy of itself after 50
 * ms.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class FocusRowRunnable implements Runnable {
    /**
     * 0 selects the moveToRow path; every other value selects the direct-focus path.
     */
    public final int mode;
    public final int position;
    public final CatalogoXciptvActivity activity;
    public final int row;
    public final int index;

    public FocusRowRunnable(int position, CatalogoXciptvActivity activity, int row, int index, int mode) {
        this.mode = mode;
        this.position = position;
        this.activity = activity;
        this.row = row;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = CatalogoXciptvActivity.initialRow;
                CatalogoXciptvActivity runOwner = this.activity;
                Intrinsics.checkNotNullParameter(runOwner, "$this_run");
                int i2 = runOwner.scrollVersion;
                int i3 = this.position;
                // A mismatch means a later scroll changed scrollVersion, so this request is
                // dropped.
                if (i3 == i2) {
                    runOwner.moveToRow(this.row, this.index);
                    return;
                }
                return;
            default:
                int i4 = CatalogoXciptvActivity.initialRow;
                CatalogoXciptvActivity owner = this.activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int i5 = owner.scrollVersion;
                int i6 = this.position;
                if (i6 == i5) {
                    View view = null;
                    RecyclerView recyclerView = owner.gridList;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                        throw null;
                    }
                    int i7 = this.row;
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i7);
                    if (findViewHolderForAdapterPosition != null) {
                        view = findViewHolderForAdapterPosition.itemView;
                    }
                    // findViewHolderForAdapterPosition returns null for rows that are not laid
                    // out, and an item view that is not a LinearLayout is treated the same way.
                    LinearLayout linearLayout = view instanceof LinearLayout ? (LinearLayout) view : null;
                    int i8 = this.index;
                    if (linearLayout == null) {
                        RecyclerView recyclerView2 = owner.gridList;
                        if (recyclerView2 != null) {
                            // row not bound yet; try again shortly
                            recyclerView2.postDelayed(new FocusRowRunnable(i6, owner, i7, i8, 0), 50L);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rvRej");
                            throw null;
                        }
                    }
                    // Rows hold five tiles, so this is how many items remain from this row on;
                    // e.g. 12 items and row 2 leave 2, so tileCount is 2 and an index of 4 is
                    // clamped to 1.
                    int size = owner.items.size() - (i7 * 5);
                    int tileCount = size <= 5 ? size : 5;
                    // The upper bound never drops below 0, so an empty or negative remainder
                    // clamps the index to 0.
                    int safeIndex = RangesKt.coerceIn(i8, 0, (tileCount - 1 < 0 ? 0 : tileCount - 1));
                    linearLayout.getChildAt(safeIndex).requestFocus();
                    return;
                }
                return;
        }
    }
}
