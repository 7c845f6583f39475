/*
 * Immutable holder pairing a title TextView with a RecyclerView list, both set once in the
 * constructor.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViews {
    public final TextView titleView;
    public final RecyclerView listView;

    public HeaderViews(TextView titleView, RecyclerView listView) {
        this.titleView = titleView;
        this.listView = listView;
    }
}
