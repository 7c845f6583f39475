package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a ranked channel card, kept as its tag: logo, name, viewers, rank change and rank. */
public final class PosterHolder {
    public final ImageView poster;
    public final TextView title;
    public final TextView subtitle;
    public final TextView change;
    public final TextView number;

    public PosterHolder(ImageView poster, TextView title, TextView subtitle, TextView change, TextView number) {
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
        this.change = change;
        this.number = number;
    }
}
