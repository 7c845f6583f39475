/*
 * Runnable that slides the overlay layout's r view vertically. Action 0 animates it back to
 * translation 0, and any other action moves it up by its own height. Each path first calls h() on
 * the layout, then stores the new view animator in K with L attached as its listener.
 */
package app.core;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimRunnable implements Runnable {
    public final int action;
    public final ActionBarOverlayLayout layout;

    public ActionBarAnimRunnable(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.action = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // slide the action bar back into view
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.h();
                actionBarOverlayLayout.K = actionBarOverlayLayout.r.animate().translationY(0.0f).setListener(actionBarOverlayLayout.L);
                return;
            default:
                // slide the action bar up out of view
                ActionBarOverlayLayout actionBarOverlayLayout2 = this.layout;
                actionBarOverlayLayout2.h();
                // Moving by the negative height puts the view's bottom edge where its top was; for
                // example, a 56-pixel-tall view ends at translationY -56.
                actionBarOverlayLayout2.K = actionBarOverlayLayout2.r.animate().translationY((float) (-actionBarOverlayLayout2.r.getHeight())).setListener(actionBarOverlayLayout2.L);
                return;
        }
    }
}
