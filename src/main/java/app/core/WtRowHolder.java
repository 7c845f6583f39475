package app.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of a TV channel row of the worldtv theme (WtViewFactory), kept in the row's tag. */
public final class WtRowHolder {
    public final LinearLayout card;
    public final ImageView logo;
    public final TextView title;
    public final ImageView icon;
    public final FrameLayout content;

    public WtRowHolder(LinearLayout card, ImageView logo, TextView title, ImageView icon, FrameLayout content) {
        this.card = card;
        this.logo = logo;
        this.title = title;
        this.icon = icon;
        this.content = content;
    }
}
