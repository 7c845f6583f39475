package app.core;

import kotlin.jvm.internal.Ref;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * On a left-key press, focus returns to the season at selection.element unless the listener is
 * blocked.
 */
public final class KeyNavigationListener2 implements View.OnKeyListener {
    public final boolean blocked;
    public final LinearLayout seasonList;
    public final Ref.IntRef selection;

    public KeyNavigationListener2(boolean blocked, LinearLayout seasonList, Ref.IntRef selection) {
        this.blocked = blocked;
        this.seasonList = seasonList;
        this.selection = selection;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ViewGroup temporadas = this.seasonList;
        Ref.IntRef seleccion = this.selection;
        // DPAD_LEFT on key down moves focus back to the selected season.
        if (this.blocked || keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // If there is no child at that index, the key is still consumed and focus stays where it
        // is.
        View child = temporadas.getChildAt(seleccion.element);
        if (child == null) {
            return true;
        }
        child.requestFocus();
        return true;
    }
}
