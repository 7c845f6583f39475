/*
 * Static helpers that pass each nested-scrolling event straight to the matching callback of the
 * given ViewParent, returning its result where the callback has one. They keep no state and add no
 * checks, so a null parent throws. The order of the protocol (start, accepted, pre-scroll, scroll,
 * pre-fling, fling, stop) is left to the caller.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

public abstract class NestedScrollCompat {
    public static boolean dispatchNestedFling(ViewParent parent, View target, float velocityX, float velocityY, boolean consumed) {
        return parent.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public static boolean dispatchNestedPreFling(ViewParent parent, View target, float velocityX, float velocityY) {
        return parent.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * The parent writes what it consumed into consumed, which is expected as a two-element array
     * for x and y.
     */
    public static void dispatchNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed) {
        parent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void dispatchNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static void onNestedScrollAccepted(ViewParent parent, View child, View target, int axes) {
        parent.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * A false return means the parent declines this nested scroll, so the later events should not
     * be sent to it.
     */
    public static boolean startNestedScroll(ViewParent parent, View child, View target, int axes) {
        return parent.onStartNestedScroll(child, target, axes);
    }

    public static void stopNestedScroll(ViewParent parent, View target) {
        parent.onStopNestedScroll(target);
    }
}
