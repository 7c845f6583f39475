/*
 * Holds the views of one item layout: the root frame, an image view and a text view.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewBinding {
    public final FrameLayout itemRoot;
    public final ImageView itemWorldflagImageview;
    public final TextView itemWorldflagTextview;

    /**
     * References are stored as given, with no null checks, so callers must pass views that are
     * already inflated.
     */
    public ItemViewBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.itemRoot = frameLayout;
        this.itemWorldflagImageview = imageView;
        this.itemWorldflagTextview = textView;
    }
}
