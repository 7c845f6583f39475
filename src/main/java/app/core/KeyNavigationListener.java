/*
 * Moves d-pad focus along a row of views for the view at index position in views. Left and right
 * focus the neighbouring views in the list. Left on the first item goes to the optional onLeft
 * callback, and up or down go to onUp and onDown. Only key-down events act. position is fixed per
 * instance, so it must match the index of the view this listener is attached to.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyNavigationListener implements View.OnKeyListener
{
    /**
     * Neighbours are read from views at position − 1 and position + 1 on every press, so a change
     * to the list also changes where focus goes.
     */
    public final int position;
    public final ArrayList views;
    public final Function0 onLeft;
    public final Function0 onUp;
    public final Function0 onDown;
    
    public KeyNavigationListener(final int position, final ArrayList views, final Function0 onLeft, final Function0 onUp, final Function0 onDown) {
        this.position = position;
        this.views = views;
        this.onLeft = onLeft;
        this.onUp = onUp;
        this.onDown = onDown;
    }
    
    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        final ArrayList views = this.views;
        Intrinsics.checkNotNullParameter(views, "$l");
        // Key-up events pass on unhandled. A held key repeats as ACTION_DOWN, so it keeps moving
        // focus one view per repeat.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Example with views [a, b, c]: at position 0, left calls onLeft. At position 1, left
        // focuses a and right focuses c. At position 2, right finds no view and focus stays.
        final int position = this.position;
        // The d-pad left, right, down and up keys are all
        // consumed even when nothing moves, so the system does not move focus on its own. Other
        // keys are not consumed.
        if (n != KeyEvent.KEYCODE_DPAD_LEFT) {
            if (n != KeyEvent.KEYCODE_DPAD_RIGHT) {
                switch (n) {
                    default: {
                        return false;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        final Function0 onDown = this.onDown;
                        if (onDown != null) {
                            onDown.invoke();
                            return true;
                        }
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        final Function0 onUp = this.onUp;
                        if (onUp != null) {
                            onUp.invoke();
                            return true;
                        }
                        return true;
                    }
                }
            }
            else {
                // getOrNull returns null past the end of the list instead of throwing, which is
                // how the last item's right press is told apart.
                final View next = (View)CollectionsKt.getOrNull(views, position + 1);
                if (next != null) {
                    next.requestFocus();
                    return true;
                }
                return true;
            }
        }
        else if (position > 0) {
            ((View)views.get(position - 1)).requestFocus();
            return true;
        }
        else {
            // Leftmost item: hand the key over to the caller
            final Function0 onLeft = this.onLeft;
            if (onLeft != null) {
                onLeft.invoke();
                return true;
            }
            return true;
        }
    }
}
