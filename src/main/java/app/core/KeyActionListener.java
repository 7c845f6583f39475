package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Key listener of the search field in the themes' search dialogs. With a remote the field takes
 * focus without opening the keyboard, so releasing OK or Enter on it asks for the soft keyboard.
 * The themes share this body; kind only tells their dialogs apart. Other keys go on to the field.
 */
public final class KeyActionListener implements View.OnKeyListener {
    public final int kind;

    public KeyActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Object service = v.getContext().getSystemService("input_method");
            if (service instanceof InputMethodManager) {
                ((InputMethodManager) service).showSoftInput(v, 0);
            }
        }
        return true;
    }
}
