package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Editor listener of a dialog's text field: the keyboard's Done action clicks the dialog button
 * at index in the list DialogFactory.addButtons returned (1 is Confirm after Cancel).
 */
public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final List buttons;
    public final int index;

    public ImeActionListener(List buttons, int index) {
        this.buttons = buttons;
        this.index = index;
    }

    /** Only action 6 (EditorInfo.IME_ACTION_DONE) is handled; other actions keep their default. */
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != 6) {
            return false;
        }
        ((View) this.buttons.get(this.index)).performClick();
        return true;
    }
}
