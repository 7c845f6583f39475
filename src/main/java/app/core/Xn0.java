package app.core;

import android.view.View;

public final class Xn0 {
    public int a;
    public int b;

    public final void a(androidx.recyclerview.widget.n holder) {
        View view = holder.a;
        // Only left and top are kept; right and bottom are discarded.
        this.a = view.getLeft();
        this.b = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
