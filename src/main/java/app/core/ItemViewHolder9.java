/*
 * Bare RecyclerView view holder that wraps the given item view and adds nothing.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder9 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder9(View view) {
        super(view);
    }
}
