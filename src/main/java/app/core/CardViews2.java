/*
 * Holds a card's root view together with its image, title and subtitle views in final fields that
 * the constructor assigns once.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardViews2 {
    public final ImageView imageView;
    public final View view;
    public final TextView titleView;
    public final TextView subtitleView;

    public CardViews2(View view, ImageView iconView, TextView titleView, TextView subtitleView) {
        // The iconView argument is stored in imageView.
        this.imageView = iconView;
        this.view = view;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
