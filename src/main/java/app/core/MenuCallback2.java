/*
 * Callback for item clicks and mode changes of a MenuBuilder.
 */
package app.core;

import android.view.MenuItem;

public interface MenuCallback2 {
   boolean onMenuItemClicked(MenuBuilder menu, MenuItem item);

   void onMenuModeChanged(MenuBuilder menu);
}
