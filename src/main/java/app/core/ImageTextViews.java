/*
 * Holder pairing an icon view with a label view, both fixed at construction.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextViews {

    public final ImageView icon;

    public final TextView label;

    public ImageTextViews(ImageView imageView, TextView textView) {
        this.icon = imageView;
        this.label = textView;
    }
}
