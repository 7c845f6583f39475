/*
 * Groups the icon, title and subtitle views of one list row so code can reach all three through a
 * single object.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder12 {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public ItemViewHolder12(ImageView icon, TextView title, TextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
