/*
 * Receives the action-mode events create, prepare, item click and destroy, each with its Action;
 * prepare gets a MenuBuilder rather than a Menu.
 */
package app.core;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    void onDestroyActionMode2(Action action);

    boolean onActionItemClicked2(Action action, MenuItem menuItem);

    boolean onCreateActionMode2(Action action, Menu menu);

    boolean onPrepareActionMode2(Action action, MenuBuilder menuBuilder);
}
