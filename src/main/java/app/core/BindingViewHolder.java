/*
 * RecyclerView holder that keeps an ItemMusicaPistaBinding and uses its root as the item view, so
 * binders reach the row's views directly.
 */
package app.core;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final com.ziontv.tv.databinding.ItemMusicaPistaBinding binding;

    public BindingViewHolder(com.ziontv.tv.databinding.ItemMusicaPistaBinding anchorState) {
        super(anchorState.getRoot());
        this.binding = anchorState;
    }
}
