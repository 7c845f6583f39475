/*
 * Holds the image view and the title, subtitle and time text views of one item; the constructor
 * takes the image view first.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder10 {
    public final TextView titleView, subtitleView, timeView;
    public final ImageView imageView;

    public ItemViewHolder10(ImageView imgView, TextView titleView, TextView subtitleView, TextView timeView) {
        this.titleView = titleView;
        this.imageView = imgView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }
}
