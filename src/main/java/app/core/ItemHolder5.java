/*
 * A plain RecyclerView view holder that only wraps the given item view.
 */
package app.core;

import android.view.View;

public final class ItemHolder5 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ItemHolder5(View view) {
        super(view);
    }
}
