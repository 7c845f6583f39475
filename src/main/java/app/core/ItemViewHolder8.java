/*
 * Groups one item cell's root frame, image and title text as final references, all set once in the
 * constructor.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder8 {
    public final FrameLayout root;
    public final ImageView image;
    public final TextView title;

    public ItemViewHolder8(FrameLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.image = imageView;
        this.title = textView;
    }
}
