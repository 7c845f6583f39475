/*
 * Immutable pair of a header TextView and a RecyclerView, passed around as one value.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CatalogViews {
    public final TextView header;
    public final RecyclerView list;

    public CatalogViews(TextView header, RecyclerView list) {
        this.header = header;
        this.list = list;
    }
}
