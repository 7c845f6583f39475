/*
 * RecyclerView view holder that only wraps the item view it is given.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder15 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder15(View itemView) {
        super(itemView);
    }
}
