/*
 * Holds a list row's icon, title and subtitle views, plus a coroutine Job field that, unlike the
 * views, can be replaced after construction.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder2 {
    public final ImageView icon;
    public kotlinx.coroutines.Job state;
    public final TextView subtitle;
    public final TextView title;

    public RowViewHolder2(ImageView imageView, TextView textView, TextView textView2) {
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
