/*
 * Holds the four views of a channel poster; the constructor takes the image first and maps
 * tvPosterLabel to titleView and tvModo to detailView.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelHolder2 {
    public final TextView subtitleView;
    public final TextView detailView;
    public final ImageView posterView;
    public final TextView titleView;

    public ChannelHolder2(ImageView imageView, TextView tvPosterLabel, TextView tvPosterSubtitle, TextView tvModo) {
        this.titleView = tvPosterLabel;
        this.posterView = imageView;
        this.subtitleView = tvPosterSubtitle;
        this.detailView = tvModo;
    }
}
