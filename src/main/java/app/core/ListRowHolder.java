/*
 * Keeps direct references to one list row's views: the root LinearLayout is passed to the
 * ViewHolder base and kept as container, next to the title, the nested RecyclerView, the left and
 * right panels, the subtitle and the footer, so an adapter can bind them without looking them up
 * again.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListRowHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView subtitle;
    public final TextView footer;

    public ListRowHolder(LinearLayout root, TextView title, RecyclerView recyclerView, LinearLayout leftPanel, LinearLayout rightPanel, TextView subtitle, TextView footer) {
        super(root);
        this.container = root;
        this.title = title;
        this.recyclerView = recyclerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
