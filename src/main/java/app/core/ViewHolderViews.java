/*
 * Holds the image and three text views of one list item; the constructor takes title, then
 * subtitle, then detail, an order that differs from the field declarations.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolderViews {
    public final ImageView image;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView titleView;

    public ViewHolderViews(ImageView image, TextView title, TextView subtitle, TextView detail) {
        this.image = image;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.detailView = detail;
    }
}
