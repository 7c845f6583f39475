/*
 * RecyclerView view holder that keeps only its item view and adds no fields.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder10 extends RecyclerView.ViewHolder {
    public ChannelViewHolder10(View view) {
        super(view);
    }
}
