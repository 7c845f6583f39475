package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViews {
    public final ImageView poster;
    public final TextView title;
    public final TextView subtitle;

    /**
     * title receives nameTv, subtitle receives categoryTv.
     */
    public ItemViews(ImageView cover, TextView nameTv, TextView categoryTv) {
        this.poster = cover;
        this.title = nameTv;
        this.subtitle = categoryTv;
    }
}
