package app.core;

import android.view.View;

/**
 * Bare RecyclerView holder around a row view, adding no fields.
 */
public final class ItemViewHolder16 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemViewHolder16( View rootView) {
        super(rootView);
    }
}
