package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The child views of a card, kept in its tag; the order matches SoloCardFactory. */
public final class ItemViewsHolder {
    public final FrameLayout frame;
    public final ImageView imageView;
    /** The title shown in place of the image when it is missing. */
    public final TextView view;
    public final TextView badgeText;
    public final ImageView heartView;
    public final TextView actionText;

    public ItemViewsHolder(FrameLayout frame, ImageView imageView, TextView view, TextView badgeText, ImageView heartView, TextView actionText) {
        this.frame = frame;
        this.imageView = imageView;
        this.view = view;
        this.badgeText = badgeText;
        this.heartView = heartView;
        this.actionText = actionText;
    }
}
