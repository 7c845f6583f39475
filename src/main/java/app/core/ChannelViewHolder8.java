/*
 * RecyclerView view holder that keeps direct references to the views of one channel row, so
 * binding code can set text, images and badge parts without looking them up. The outer FrameLayout
 * is handed to the base ViewHolder as the item view.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChannelViewHolder8 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView date;
    public final ImageView logo;
    public final TextView duration;
    public final FrameLayout container;
    public final View divider;
    public final FrameLayout badgeContainer;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Nothing is inflated or searched here. Each view is stored exactly as passed, and only
     * container goes to super as the itemView.
     */
    public ChannelViewHolder8(FrameLayout container, ImageView logo, TextView title, TextView subtitle, TextView date, TextView duration, View divider, FrameLayout badgeContainer, ImageView badgeIcon, TextView badgeText) {
        super(container);
        this.container = container;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.duration = duration;
        this.divider = divider;
        this.badgeContainer = badgeContainer;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }
}
