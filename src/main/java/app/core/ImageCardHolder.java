/*
 * A RecyclerView view holder whose root is the frame; it keeps a direct reference to the image
 * inside it for binding.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageCardHolder extends RecyclerView.ViewHolder {
    public final FrameLayout frame;
    public final ImageView image;

    public ImageCardHolder(FrameLayout frameLayout, ImageView imageView) {
        super(frameLayout);
        this.frame = frameLayout;
        this.image = imageView;
    }
}
