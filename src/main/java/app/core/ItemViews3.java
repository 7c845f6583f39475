/*
 * Groups the poster image and the title, subtitle and meta text views of one item row, set once in
 * the constructor.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews3 {
    public final TextView meta;
    public final ImageView poster;
    public final TextView subtitle;
    public final TextView title;

    public ItemViews3(ImageView poster, TextView title, TextView subtitle, TextView meta) {
        this.poster = poster;
        this.title = title;
        this.subtitle = subtitle;
        this.meta = meta;
    }
}
