/*
 * Minimal RecyclerView view holder that wraps the given item view and adds no state.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder2 extends RecyclerView.ViewHolder {
    public SimpleViewHolder2(View view) {
        super(view);
    }
}
