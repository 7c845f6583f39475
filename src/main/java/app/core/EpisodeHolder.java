package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An episode row of the series detail (ContentAdapter2 kind 4): badge is the progress track and
 * progressBar its weighted fill.
 */
public final class EpisodeHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final ImageView thumb;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout badge;
    public final View progressBar;

    public EpisodeHolder(LinearLayout container, ImageView thumb, TextView title, TextView subtitle, LinearLayout badge, View progressBar) {
        super(container);
        this.container = container;
        this.thumb = thumb;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.progressBar = progressBar;
    }
}
