/*
 * Swallows touch events on any view it is attached to: onTouch returns true for every index, so
 * each touch counts as handled and goes no further.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

// Consume el toque sin procesarlo
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int index;

    public ConsumeTouchListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (index) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
