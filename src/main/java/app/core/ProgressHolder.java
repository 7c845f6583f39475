package app.core;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Views of a home progress card (CardItemFactory kind 16), kept in the card's tag: the picture, the progress bar over it and the label. */
public final class ProgressHolder {
    public final ImageView icon;
    public final ProgressBar bar;
    public final TextView label;

    public ProgressHolder(ImageView icon, ProgressBar bar, TextView label) {
        this.icon = icon;
        this.bar = bar;
        this.label = label;
    }
}
