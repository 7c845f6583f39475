/*
 * RecyclerView holder whose item view is a single TextView, kept in label for binding text.
 */
package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView label;

    public TextViewHolder2(TextView label) {
        super(label);
        this.label = label;
    }
}
