package app.core;

import android.view.View;

/**
 * Adds nothing beyond passing the item view to the base class.
 */
public final class ListItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ListItemHolder(View view) {
        super(view);
    }
}
