/*
 * Plain RecyclerView.ViewHolder that only wraps the item view passed in.
 */
package app.core;

import android.view.View;

public final class H2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public H2(View view) {
        super(view);
    }
}
