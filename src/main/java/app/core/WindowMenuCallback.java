/*
 * Forwards panel-menu events to the host's window callback. Item clicks are never consumed, since
 * onMenuItemClicked always returns false.
 */
package app.core;

import android.view.MenuItem;

public final class WindowMenuCallback implements MenuCallback, MenuModeCallback {
    public final MenuPanel host;

    public WindowMenuCallback(MenuPanel host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClicked(PanelMenu menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChanged(PanelMenu menu) {
        MenuPanel host = this.host;
        // While the toolbar menu is showing, a mode change reports the panel closed. Otherwise the
        // panel is reported open only if onPreparePanel agrees.
        if (host.decor.toolbar.isMenuShowing()) {
            host.windowCallback.onPanelClosed(108, menu);
        } else if (host.windowCallback.onPreparePanel(0, null, menu)) {
            host.windowCallback.onMenuOpened(108, menu);
        }
    }
}
