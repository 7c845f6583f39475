/*
 * Relays a menu's item clicks and mode changes to the callback held in the toolbar's f0 field;
 * before relaying a mode change, it calls toolbar.U.c() unless the toolbar's overflow menu is
 * showing.
 */
package app.core;
import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuCallbacks implements MenuItemHandler, MenuBuilder.Callback {
    public final Toolbar toolbar;

    public ToolbarMenuCallbacks(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menuModel, MenuItem menuItem) {
        MenuBuilder.Callback callback = this.toolbar.f0;
        // Returns false when no callback is set.
        return callback != null && callback.onMenuItemClicked(menuModel, menuItem);
    }

    @Override
    public void onMenuModeChanged(MenuModel menuModel) {
        Toolbar toolbar = this.toolbar;
        OverflowMenuPresenter actionMenuPresenter = toolbar.b.H;
        boolean z = false;
        if (actionMenuPresenter != null && actionMenuPresenter.isOverflowMenuShowing()) {
            z = true;
        }
        // Skipped only while the overflow menu is open.
        if (!z) {
            toolbar.U.c();
        }
        MenuBuilder.Callback callback = toolbar.f0;
        if (callback != null) {
            callback.onMenuModeChanged(menuModel);
        }
    }
}
