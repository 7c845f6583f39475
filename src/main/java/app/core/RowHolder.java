package app.core;

import android.widget.LinearLayout;

public final class RowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RowBinding binding;

    /**
     * The binding root must be a LinearLayout or the cast fails.
     */
    public RowHolder(RowBinding rowBinding) {
        super((LinearLayout) rowBinding.root);
        this.binding = rowBinding;
    }
}
