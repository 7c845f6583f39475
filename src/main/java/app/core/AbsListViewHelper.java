/*
 * Static pass-throughs that read and set an AbsListView's selected-child-view enabled flag by
 * calling the view directly.
 */
package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewHelper {
    public static boolean isSelectedChildEnabled(AbsListView absListView) {
        return absListView.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildEnabled(AbsListView absListView, boolean enabled) {
        absListView.setSelectedChildViewEnabled(enabled);
    }
}
