/*
 * Keeps the icon, label and badge views of one item together; the constructor takes the icon
 * first, unlike the field order.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder11 {
    public final TextView labelView;
    public final ImageView iconView;
    public final TextView badgeView;

    public ItemViewHolder11(ImageView iconView, TextView labelView, TextView badgeView) {
        this.labelView = labelView;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }
}
