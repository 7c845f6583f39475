/*
 * Plain RecyclerView view holder that only holds the given item view.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder5 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public ItemViewHolder5(View view) {
        super(view);
    }
}
