package app.core;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViews {
    public final ImageView poster;
    public final TextView title;
    public final TextView subtitle;
    public final TextView label;
    public final RecyclerView list;

    /**
     * Poster row: label and list stay null.
     */
    public ItemViews(ImageView cover, TextView nameTv, TextView categoryTv) {
        this.poster = cover;
        this.title = nameTv;
        this.subtitle = categoryTv;
        this.label = null;
        this.list = null;
    }

    /**
     * Section row: poster, title and subtitle stay null.
     */
    public ItemViews(TextView label, RecyclerView list) {
        this.label = label;
        this.list = list;
        this.poster = null;
        this.title = null;
        this.subtitle = null;
    }
}
