package app.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one TvTarjetas channel card, kept in the row's tag: the logo, the channel number, the
 * name, the now-playing line (hidden until there is guide data) and the small extra label.
 */
public final class CardHolder5 {
    public final ImageView icon;
    public final TextView number;
    public final TextView title;
    public final TextView statusView;
    public final TextView extra;

    public CardHolder5(ImageView icon, TextView number, TextView title, TextView statusView, TextView extra) {
        this.icon = icon;
        this.number = number;
        this.title = title;
        this.statusView = statusView;
        this.extra = extra;
    }
}
