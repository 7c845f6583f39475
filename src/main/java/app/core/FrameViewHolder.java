package app.core;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final GenreBinding binding;

    public FrameViewHolder(GenreBinding binding) {
        // The binding root must be a FrameLayout, or this cast fails.
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
