/*
 * Extends NestedScrollHost with a nested-scroll callback that takes a view, five ints and an int
 * array.
 */
package app.core;

import android.view.View;

public interface NestedScrollListener extends NestedScrollHost {
    void onNestedScroll(final View p0, final int p1, final int p2, final int p3, final int p4, final int p5, final int[] p6);
}
