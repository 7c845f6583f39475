/*
 * Pairs one label text view with a RecyclerView list, both held in final fields.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelListHolder {

    public final TextView label;
    public final RecyclerView list;

    public LabelListHolder(TextView label, RecyclerView list) {
        this.label = label;
        this.list = list;
    }
}
