/*
 * RecyclerView view holder that only wraps the item view it is given.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder2 extends RecyclerView.ViewHolder {
    public ChannelViewHolder2(View view) {
        super(view);
    }
}
