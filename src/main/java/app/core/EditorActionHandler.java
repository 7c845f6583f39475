/*
 * Handles the keyboard's action key by calling the submit step of the screen that kind names. It
 * ignores actionId and the event. Every path returns true, so the key is always consumed.
 */
package app.core;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lantatix.canales.ActivationActivity;
import com.lantatix.canales.SetupActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.flujo.RejillaFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;

/**
 * The keyboard's action key on a text field: kind picks the screen (target) and what it submits.
 * With a dialog, the field is a search dialog's: the dialog closes and input is searched.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;
    public final DialogHolder dialog;
    public final EditText input;

    /**
     * Leaves dialog and input null, so onEditorAction goes straight to the switch on kind.
     */
    public EditorActionHandler(Object target, int kind) {
        this(null, target, null, kind);
    }

    public EditorActionHandler(DialogHolder dialog, Object target, EditText input, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The dialog path is checked first. There, kind 0 means the VOD browse screen rather than
        // activation, and every other kind is treated as the TvCrvck search.
        if (dialog != null) {
            ((Dialog) dialog.dialog).dismiss();
            // The dialog is dismissed before the search runs, so the search starts with the dialog
            // already closed.
            if (kind == 0) {
                VodBrowseActivity.submitSearch((VodBrowseActivity) target, input);
            } else {
                TvCrvckActivity.onSearch((TvCrvckActivity) target, input);
            }
            return true;
        }
        // Without a dialog, only kinds 0, 2, 3, 9 and 10 have their own case. Kind 1 and any other
        // value fall to the default.
        switch (kind) {
            case 0:
                ((ActivationActivity) target).submit();
                return true;
            case 2:
                ((BuscadorIboProActivity) target).filterResults();
                return true;
            case 3:
                ((BuscarWtActivity) target).search(view.getText().toString());
                return true;
            case 9:
                ((RejillaFlujoActivity) target).filtrar(null);
                return true;
            case 10:
                ((SetupActivity) target).attemptSave();
                return true;
            default:
                ((VivoMiareaActivity) target).refreshChannelList();
                return true;
        }
    }
}
