package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one result row of the Xciptv search: the group's title over its horizontal list.
 */
public final class ItemViews2 {
    public final TextView title;
    public final RecyclerView list;

    public ItemViews2(TextView title, RecyclerView list) {
        this.title = title;
        this.list = list;
    }
}
