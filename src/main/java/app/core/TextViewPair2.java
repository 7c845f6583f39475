/*
 * Holds a title TextView and a subtitle TextView together, both fixed at construction.
 */
package app.core;

import android.widget.TextView;

public final class TextViewPair2 {
    public final TextView subtitle;
    public final TextView title;

    public TextViewPair2(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }
}
