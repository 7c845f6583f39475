/*
 * Holds the views of one RecyclerView row. The root FrameLayout goes to the ViewHolder base as its
 * item view, while a second FrameLayout, an image, a title and an overlay are kept as final fields
 * for binding.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder7 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final FrameLayout container;
    public final ImageView image;
    public final View overlay;
    public final TextView title;

    public ChannelViewHolder7(FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, TextView textView, View view) {
        super(frameLayout);
        this.container = frameLayout2;
        this.image = imageView;
        this.title = textView;
        this.overlay = view;
    }
}
