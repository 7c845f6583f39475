/*
 * Bundles a title text view, a subtitle text view and a RecyclerView list so all three travel as
 * one value.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderListHolder {

    public final TextView title;
    public final TextView subtitle;
    public final RecyclerView list;

    public HeaderListHolder(TextView title, TextView subtitle, RecyclerView list) {
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
    }
}
