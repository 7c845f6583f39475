/*
 * Groups a MenuPopupWindow, a Ba0 and an int count into one immutable value, passed to the
 * constructor in that order.
 */
package app.core;

import androidx.appcompat.widget.MenuPopupWindow;
public final class SourceTriple {
    public final int count;
    public final MenuPopupWindow first;
    public final Ba0 second;

    public SourceTriple(MenuPopupWindow popupMenuEnhanced, Ba0 menu, int i) {
        this.first = popupMenuEnhanced;
        this.second = menu;
        this.count = i;
    }
}
