/*
 * Groups one card's icon image view with its title and subtitle text views so callers can reach
 * all three together.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViews {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public CardViews(ImageView icon, TextView title, TextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
