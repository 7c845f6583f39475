/*
 * Groups a card's poster image view with its title and subtitle text views in one immutable
 * holder.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViews5 {
    public final ImageView poster;
    public final TextView subtitle;
    public final TextView title;

    public CardViews5(ImageView poster, TextView title, TextView subtitle) {
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
    }
}
