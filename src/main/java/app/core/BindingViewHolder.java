package app.core;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    /**
     * The binding's paint field must be a LinearLayout, the row root; any other view fails the
     * cast.
     */
    public BindingViewHolder(RowBinding anchorState) {
        super((LinearLayout) anchorState.paint);
        this.binding = anchorState;
    }
}
