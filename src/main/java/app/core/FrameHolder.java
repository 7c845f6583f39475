/*
 * Keeps a reference to the root view passed at construction.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameHolder {

    public final View root;

    public FrameHolder(View root, View container) {
        this.root = root;
    }
}
