/*
 * A minimal RecyclerView view holder that only wraps the given item view and adds no fields or
 * binding.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder6 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder6(View view) {
        super(view);
    }
}
