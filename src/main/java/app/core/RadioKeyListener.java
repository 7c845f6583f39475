/*
 * Key listener for a RadioKaiActivity view: kind 0 reacts to D-pad left, any other kind to D-pad
 * right, and both ask the activity to scroll to its current station.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.lantatix.canales.temas.kai.RadioKaiActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RadioKeyListener implements View.OnKeyListener {
    public final int kind;
    public final RadioKaiActivity activity;

    public RadioKeyListener(RadioKaiActivity radioKaiActivity, int i) {
        this.kind = i;
        this.activity = radioKaiActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int i2 = this.kind;
        RadioKaiActivity radioKaiActivity = this.activity;
        switch (i2) {
            case 0:
                int i3 = RadioKaiActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(radioKaiActivity, "this$0");
                // Only key-down presses count, and the event is consumed only when
                // scrollToCurrentStation returns true; returning false lets the system move focus
                // as usual.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_DPAD_LEFT || !radioKaiActivity.scrollToCurrentStation()) {
                    return false;
                }
                return true;
            default:
                int i4 = RadioKaiActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(radioKaiActivity, "this$0");
                // Same rule as the left case, for D-pad right.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_DPAD_RIGHT || !radioKaiActivity.scrollToCurrentStation()) {
                    return false;
                }
                return true;
        }
    }
}
