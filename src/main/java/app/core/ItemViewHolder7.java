/*
 * Plain RecyclerView view holder that only wraps the given item view.
 */
package app.core;

import android.view.View;

public final class ItemViewHolder7 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder7(View view) {
        super(view);
    }
}
