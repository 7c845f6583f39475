/*
 * Key event target that passes each key event to a DialogHolder2 and returns whatever its
 * handleKeyEvent returns.
 */
package app.core;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventTarget {
    public final DialogHolder2 holder;

    public KeyEventForwarder(DialogHolder2 holder) {
        this.holder = holder;
    }

    @Override // app.core.KeyEventTarget
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.holder.handleKeyEvent(keyEvent);
    }
}
