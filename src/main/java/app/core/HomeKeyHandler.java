package app.core;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key listener of the two refresh buttons of the flujo home (LiveTvFragment): kind 0 is the main
 * button, kind 1 the alternate one. DOWN from either goes to the live preview; left and right
 * between the buttons are handled by LiveTvFragment.handleKeyEvent.
 */
public final class HomeKeyHandler implements View.OnKeyListener {
    public final int kind;
    public final LiveTvFragment fragment;

    public HomeKeyHandler(LiveTvFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        View preview = this.fragment.screenLayout;
        if (preview == null) {
            return false;
        }
        preview.requestFocus();
        return true;
    }
}
