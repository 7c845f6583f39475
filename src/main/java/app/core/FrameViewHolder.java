/*
 * RecyclerView view holder that keeps a generated view binding and gives its root view to the base
 * class as the item view.
 */
package app.core;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final com.ziontv.tv.databinding.ItemMusicaGeneroBinding binding;

    public FrameViewHolder(com.ziontv.tv.databinding.ItemMusicaGeneroBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
