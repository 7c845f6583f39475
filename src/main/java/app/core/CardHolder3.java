package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A card of a filas row (ContentAdapter2 kind 2). divider (the progress fill) and bigNumber (the
 * rank) are null on cards built without them.
 */
public final class CardHolder3 extends RecyclerView.ViewHolder {
    public final View divider;
    public final FrameLayout container;
    public final ImageView thumb;
    public final TextView title;
    public final TextView badge;
    public final TextView newBadge;
    public final TextView bigNumber;

    public CardHolder3(View divider, FrameLayout container, ImageView thumb, TextView title, TextView badge, TextView newBadge, TextView bigNumber) {
        super(container);
        this.divider = divider;
        this.container = container;
        this.thumb = thumb;
        this.title = title;
        this.badge = badge;
        this.newBadge = newBadge;
        this.bigNumber = bigNumber;
    }
}
