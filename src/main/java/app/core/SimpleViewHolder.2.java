package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to the base holder; callers work with itemView directly.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
