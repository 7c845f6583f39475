/*
 * Keeps a card's icon, title and subtitle views together; the icon arrives as a RoundedImageView
 * but is held as a plain ImageView.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public CardViewHolder(RoundedImageView roundedImageView, TextView textView, TextView textView2) {
        this.icon = roundedImageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
