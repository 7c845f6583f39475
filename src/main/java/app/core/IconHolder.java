/*
 * Immutable holder that groups an icon's FrameLayout container and its ImageView with an integer
 * count set once at construction.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class IconHolder {
    public final int badgeCount;
    public final FrameLayout container;
    public final ImageView iconView;

    public IconHolder(FrameLayout frameLayout, ImageView imageView, int i) {
        this.container = frameLayout;
        this.iconView = imageView;
        this.badgeCount = i;
    }
}
