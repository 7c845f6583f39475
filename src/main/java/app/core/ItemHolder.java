package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Concrete holder that adds nothing to RecyclerView.ViewHolder beyond the item view.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View view) {
        super(view);
    }
}
