/*
 * Keeps direct references to the four views of one card (container, image, title and separator),
 * so binding code can reach them without looking them up; the root FrameLayout is passed to
 * RecyclerView.ViewHolder as the item view.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final FrameLayout container;
    public final ImageView image;
    public final TextView title;
    public final View separator;

    public CardViewHolder2(FrameLayout itemView, FrameLayout container, ImageView image, TextView title, View separator) {
        super(itemView);
        this.container = container;
        this.image = image;
        this.title = title;
        this.separator = separator;
    }
}
