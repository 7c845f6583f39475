/*
 * Records the left and top offsets of a RecyclerView holder's item view into fields a and b.
 */
package app.core;

import android.view.View;

public final class Xn0 {
    public int a;
    public int b;

    public final void a(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        this.a = view.getLeft();
        this.b = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
