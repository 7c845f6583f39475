package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a title TextView paired with a RecyclerView list, both fixed at construction.
 */
public final class TitleListViews {
    public final TextView titleView;
    public final RecyclerView listView;

    public TitleListViews(TextView titleView, RecyclerView listView) {
        this.titleView = titleView;
        this.listView = listView;
    }
}
