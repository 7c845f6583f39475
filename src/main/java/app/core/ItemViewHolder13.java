/*
 * Holds one list row's icon view and text label view, both fixed at construction.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder13 {
    public final ImageView icon;
    public final TextView label;

    public ItemViewHolder13(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
