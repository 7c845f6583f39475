/*
 * Holds a section's header text view together with the recycler view that lists its items.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViews {
    public final TextView header;
    public final RecyclerView list;

    public SectionViews(TextView textView, RecyclerView recyclerView) {
        this.header = textView;
        this.list = recyclerView;
    }
}
