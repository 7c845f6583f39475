/*
 * Running state of a RecyclerView layout pass: the next adapter position, the direction to step,
 * and the space and offsets used while filling. nextViewFromScrapList hands out views in one of
 * two modes. When scrapList is null, it takes the view for currentPosition from the recycler and
 * steps by itemDirection. Otherwise it returns only a non-removed scrap view sitting at
 * currentPosition and then moves currentPosition to the nearest scrap view left ahead.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.List;

public final class LayoutState {

    public boolean isPrepared;

    public int visibleItemCount;

    public int scrollingOffset;

    public int currentPosition;

    public int pageSize;

    /**
     * Null selects the normal recycler mode; non-null limits output to these holders.
     */
    public List scrapList = null;

    public int availableSpace;

    public int offset;

    public int extraSpace;

    public int layoutDirection;

    public int itemDirection;

    public boolean infinite;

    /**
     * Moves currentPosition to the nearest scrap view at or ahead of it in itemDirection, skipping
     * view itself and holders that are removed. Sets -1 when none qualifies. scrapList must
     * be non-null.
     */
    public final void assignPositionFromNearestView(View view) {
        int size = this.scrapList.size();
        View view2 = null;
        int max = Integer.MAX_VALUE;
        for (int i3 = 0; i3 < size; i3++) {
            final View view3 = ((RecyclerView.ViewHolder) this.scrapList.get(i3)).itemView;
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view3.getLayoutParams();
            if (view3 != view && !layoutParams.isItemRemoved()) {
                // Distance ahead in the current direction; with currentPosition 5 and
                // itemDirection -1, a view at 3 gives (3 - 5) * -1 = 2 and is kept, while a view
                // at 7 gives -2 and is skipped.
                int i = (layoutParams.getViewLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (i >= 0 && i < max) {
                    view2 = view3;
                    // A distance of zero cannot be beaten, so the search stops early.
                    if (i == 0) {
                        break;
                    }
                    max = i;
                }
            }
        }
        if (view2 == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((RecyclerView.LayoutParams) view2.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public final View nextViewFromScrapList(RecyclerView.Recycler recycler) {
        View view;
        if (this.scrapList != null) {
            int i2 = 0;
            while (i2 < this.scrapList.size()) {
                final View view2 = ((RecyclerView.ViewHolder) this.scrapList.get(i2)).itemView;
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view2.getLayoutParams();
                if (!layoutParams.isItemRemoved()) {
                    if (this.currentPosition == layoutParams.getViewLayoutPosition()) {
                        assignPositionFromNearestView(view2);
                        return view2;
                    }
                }
                i2++;
            }
            // Null means no live scrap view sits at currentPosition, which ends filling from
            // scrap.
            return null;
        } else {
            view = recycler.getViewForPosition(this.currentPosition);
            // Steps by +1 or -1 so the next call asks for the following position.
            this.currentPosition += this.itemDirection;
            return view;
        }
    }
}
