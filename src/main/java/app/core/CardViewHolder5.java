/*
 * Pairs one card's ImageView and title TextView, both fixed once in the constructor and never
 * reassigned.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder5 {
    public final ImageView image;
    public final TextView title;

    public CardViewHolder5(ImageView imageView, TextView textView) {
        this.image = imageView;
        this.title = textView;
    }
}
