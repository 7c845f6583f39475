/*
 * Holds a title TextView and its RecyclerView together as one immutable pair of view references.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderListViews {

    public final TextView titleView;

    public final RecyclerView recyclerView;

    public HeaderListViews(TextView titleView, RecyclerView recyclerView) {
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
