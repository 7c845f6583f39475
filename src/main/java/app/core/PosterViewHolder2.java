/*
 * RecyclerView holder for a poster cell whose root is the frame, keeping the frame and its image
 * view.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterViewHolder2 extends RecyclerView.ViewHolder {
    public final FrameLayout frame;
    public final ImageView image;

    public PosterViewHolder2(FrameLayout frameLayout, ImageView imageView) {
        // The frame is passed to the base holder as its item view, so the adapter must attach that
        // same frame.
        super(frameLayout);
        this.frame = frameLayout;
        this.image = imageView;
    }
}
