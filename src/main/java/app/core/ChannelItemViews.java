/*
 * Holds the icon image view and title text view of one channel row, as passed to the constructor.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelItemViews {
    public final ImageView icon;
    public final TextView title;

    public ChannelItemViews(ImageView imageView, TextView textView) {
        this.icon = imageView;
        this.title = textView;
    }
}
