/*
 * Turns hardware key presses in a PIN dialog into PIN characters and passes each one, with shared
 * state, to a DialogUtils handler. The shared state is the waiting flag, the pin reference, the
 * error and dots views, the accept callback, the activity and a ResultList. The Ref holders are
 * shared with the code that built the listener, so changes the handlers make are visible there.
 * kind 0 uses handlePinKey, and every other kind uses handleRemotePinKey. Only matched key-down
 * events return true, so every other key still gets the dialog's default handling.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PinKeyListener implements DialogInterface.OnKeyListener {
    public final Function1 accept;
    public final BaseActivity actionHolder;
    public final TextView dotsView;
    /**
     * Typed Object but cast to ResultList in onKey, so any other type throws ClassCastException on
     * the first key.
     */
    public final Object key;
    /**
     * Chooses the handler: 0 means handlePinKey, and any other value means handleRemotePinKey.
     */
    public final int kind;
    public final TextView errorView;
    public final Ref.ObjectRef pin;
    public final Ref.BooleanRef waiting;

    /**
     * The parameter order differs from the field order, so callers must follow this signature, not
     * the field list.
     */
    public PinKeyListener(Ref.BooleanRef esperando, Ref.ObjectRef pin, TextView errorView, Function1 aceptar, BaseActivity activity, TextView dotsView, Object key, int kind) {
        this.kind = kind;
        this.waiting = esperando;
        this.pin = pin;
        this.errorView = errorView;
        this.accept = aceptar;
        this.actionHolder = activity;
        this.dotsView = dotsView;
        this.key = key;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Stays false for unmatched keys and for anything that is not ACTION_DOWN.
        boolean handled = false;
        // Digit keys of the top row and of the keypad give '0'..'9', DEL gives '<'.
        switch (this.kind) {
            case 0: {
                Ref.BooleanRef esperando = this.waiting;
                Ref.ObjectRef pin = this.pin;
                TextView errorView = this.errorView;
                Function1 aceptar = this.accept;
                BaseActivity baseActivity = this.actionHolder;
                TextView dotsView = this.dotsView;
                ResultList resultList = (ResultList) this.key;
                // These checks fail fast if any captured value is null, before a key is processed.
                Intrinsics.checkNotNullParameter(esperando, "$esperando");
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(errorView, "$error");
                Intrinsics.checkNotNullParameter(aceptar, "$aceptar");
                Intrinsics.checkNotNullParameter(baseActivity, "$a");
                Intrinsics.checkNotNullParameter(dotsView, "$puntos");
                Intrinsics.checkNotNullParameter(resultList, "$k");
                // Each press is handled once, and the matching key-up
                // falls through and returns false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_0 <= keyCode && keyCode <= KeyEvent.KEYCODE_9) {
                        // KEYCODE_0 to KEYCODE_9 are contiguous, so the offset plus 48, the code
                        // of '0', gives the digit. For example, KEYCODE_7 gives 7 + 48, which is
                        // '7'.
                        DialogUtils.handlePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, (char) ((keyCode - KeyEvent.KEYCODE_0) + 48));
                        handled = true;
                    } else if (KeyEvent.KEYCODE_NUMPAD_0 <= keyCode && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
                        // The numpad codes form a separate contiguous range, so subtracting
                        // KEYCODE_NUMPAD_0 gives the same digit. For example, NUMPAD_3 gives '3'.
                        DialogUtils.handlePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, (char) ((keyCode - KeyEvent.KEYCODE_NUMPAD_0) + 48));
                        handled = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // '<' goes through the same handler as the digits.
                        DialogUtils.handlePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, '<');
                        handled = true;
                    }
                }
                // true consumes the key. false lets the dialog apply its default, for example
                // dismissing on back.
                return handled;
            }
            // Same filtering as case 0, but digits and '<' go to handleRemotePinKey instead.
            default: {
                Ref.BooleanRef esperando = this.waiting;
                Ref.ObjectRef pin = this.pin;
                TextView errorView = this.errorView;
                Function1 aceptar = this.accept;
                BaseActivity baseActivity = this.actionHolder;
                TextView dotsView = this.dotsView;
                ResultList resultList = (ResultList) this.key;
                Intrinsics.checkNotNullParameter(esperando, "$esperando");
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(errorView, "$error");
                Intrinsics.checkNotNullParameter(aceptar, "$aceptar");
                Intrinsics.checkNotNullParameter(baseActivity, "$a");
                Intrinsics.checkNotNullParameter(dotsView, "$puntos");
                Intrinsics.checkNotNullParameter(resultList, "$k");
                // The same ACTION_DOWN-only filter applies, so a key-up is never passed on.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_0 <= keyCode && keyCode <= KeyEvent.KEYCODE_9) {
                        DialogUtils.handleRemotePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, (char) ((keyCode - KeyEvent.KEYCODE_0) + 48));
                        handled = true;
                    } else if (KeyEvent.KEYCODE_NUMPAD_0 <= keyCode && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
                        DialogUtils.handleRemotePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, (char) ((keyCode - KeyEvent.KEYCODE_NUMPAD_0) + 48));
                        handled = true;
                    } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                        DialogUtils.handleRemotePinKey(esperando, pin, errorView, aceptar, baseActivity, dotsView, resultList, '<');
                        handled = true;
                    }
                }
                // The same consume rule as case 0 applies here.
                return handled;
            }
        }
    }
}
