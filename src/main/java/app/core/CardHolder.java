package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a card's root, image and title; the constructor takes them in that order.
 */
public final class CardHolder {
    public final TextView title;
    public final ImageView image;
    public final View root;
    /** The card's focus mark, where its builder adds one (FocusHandler kind 8 shows it while focused). */
    public View focusIndicator;

    public CardHolder(View view, ImageView imageView, TextView textView) {
        this.title = textView;
        this.image = imageView;
        this.root = view;
    }
}
