/*
 * Base RecyclerView scroll listener with two empty callbacks, so subclasses override only the ones
 * they need.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener2 {

    public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
    }

    public void onScrolled(final RecyclerView recyclerView, final int n) {
    }
}
