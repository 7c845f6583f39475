/*
 * RecyclerView holder that keeps the row's view binding; the binding's root becomes the holder's
 * item view.
 */
package app.core;

import android.widget.LinearLayout;

public final class RowHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final com.ziontv.tv.databinding.ItemMusicaPistaBinding binding;

    public RowHolder(com.ziontv.tv.databinding.ItemMusicaPistaBinding rowBinding) {
        super(rowBinding.getRoot());
        this.binding = rowBinding;
    }
}
