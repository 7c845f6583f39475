/*
 * Holds one section's title and subtitle views, its RecyclerView and adapter, and a mutable
 * selection that stays null until assigned.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionHolder {
    public final TextView title;

    public final TextView subtitle;

    public final RecyclerView list;

    public final ItemAdapter3 adapter;

    public ChannelGroup13 selection;

    public SectionHolder(TextView title, TextView subtitle, RecyclerView list, ItemAdapter3 adapter) {
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
        this.adapter = adapter;
    }
}
