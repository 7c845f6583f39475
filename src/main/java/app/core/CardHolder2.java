/*
 * Holds the three views of one card so they are looked up once; the constructor takes the poster
 * before the title, unlike the field order.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class CardHolder2 {
    public final FrameLayout container;
    public final TextView title;
    public final ImageView poster;

    public CardHolder2(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.container = frameLayout;
        this.title = textView;
        this.poster = imageView;
    }
}
