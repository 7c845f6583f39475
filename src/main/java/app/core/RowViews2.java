/*
 * Keeps a row's frame, title and icon views so they can be reached without searching the layout;
 * the constructor takes the icon before the title.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class RowViews2 {
    public final FrameLayout frame;
    public final TextView title;
    public final ImageView icon;

    public RowViews2(FrameLayout frame, ImageView icon, TextView title) {
        this.frame = frame;
        this.title = title;
        this.icon = icon;
    }
}
