/*
 * Wraps another KeyListener so that backward and forward delete presses go first to
 * DeleteKeyHandler, while every other call passes straight to the wrapped listener. When the
 * handler consumes a delete, meta key state is adjusted as after a normal keypress and the
 * delegate is not asked.
 */
package app.core;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;
    public final StreamFactory metaState;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.metaState = new StreamFactory(16);
        this.delegate = keyListener;
    }

    @Override
    public void clearMetaKeyState(View view, Editable editable, int keyCode) {
        KeyListener delegateListener = this.delegate;
        delegateListener.clearMetaKeyState(view, editable, keyCode);
    }

    @Override
    public int getInputType() {
        KeyListener delegateListener = this.delegate;
        return delegateListener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        // DEL (67) deletes backwards, FORWARD_DEL (112) deletes forwards
        boolean h;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            h = DeleteKeyHandler.handleDelete(editable, keyEvent, false);
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            h = DeleteKeyHandler.handleDelete(editable, keyEvent, true);
        } else {
            // Keys other than the two delete codes never reach DeleteKeyHandler.
            h = false;
        }
        // A consumed delete still needs the transient meta state released, as MetaKeyKeyListener
        // does after any keypress.
        if (h) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // The delegate's onKeyDown runs only when h is false, so a delete already handled above is
        // not handled a second time.
        if(h || this.delegate.onKeyDown(view, editable, keyCode, keyEvent)) {
            return true;

        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        KeyListener delegateListener = this.delegate;
        return delegateListener.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        KeyListener delegateListener = this.delegate;

        return delegateListener.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
