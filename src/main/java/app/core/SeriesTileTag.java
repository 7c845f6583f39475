package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of an episode tile of the appletv series detail (ViewFactory3 kind 25), in the order
 * the factory builds them: the thumbnail frame, its image, overlay text and progress bar, then the
 * info column with its four texts (label, title, plot, meta).
 */
public final class SeriesTileTag {
    public final FrameLayout frame;
    public final ImageView image;
    public final TextView overlay;
    public final ProgressBar progress;
    public final LinearLayout info;
    public final TextView label;
    public final TextView title;
    public final TextView plot;
    public final TextView meta;

    public SeriesTileTag(FrameLayout frame, ImageView image, TextView overlay, ProgressBar progress, LinearLayout info,
            TextView label, TextView title, TextView plot, TextView meta) {
        this.frame = frame;
        this.image = image;
        this.overlay = overlay;
        this.progress = progress;
        this.info = info;
        this.label = label;
        this.title = title;
        this.plot = plot;
        this.meta = meta;
    }
}
