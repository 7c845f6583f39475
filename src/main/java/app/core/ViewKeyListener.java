package app.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the rows of an overlaid list (kind 8: RadioKai's filter list, drawn over the
 * stations). D-pad left and right are consumed so focus stays in the list until Back closes it;
 * other keys go on to the row.
 */
public final class ViewKeyListener implements View.OnKeyListener {
    public final int kind;

    public ViewKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
