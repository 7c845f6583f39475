/*
 * Holds a list row's view for RecyclerView, with no extra fields or binding logic.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder14 extends RecyclerView.ViewHolder {
    public ItemViewHolder14(View view) {
        super(view);
    }
}
