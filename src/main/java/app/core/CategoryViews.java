/*
 * Holds the title, subtitle and RecyclerView of one category section so they can be passed and
 * reached together.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViews {
    public final TextView title;
    public final TextView subtitle;
    public final RecyclerView list;

    public CategoryViews(final TextView title, final TextView subtitle, final RecyclerView list) {
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
    }
}
