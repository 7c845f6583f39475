/*
 * Immutable pair of one ImageView and one TextView, kept together so callers can reach both views
 * through one object.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder3 {
    public final ImageView image;
    public final TextView text;

    public ImageTextHolder3(ImageView imageView, TextView textView) {
        this.image = imageView;
        this.text = textView;
    }
}
