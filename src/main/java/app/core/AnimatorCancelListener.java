/*
 * Listens to a ScrollThumbController's animator and, when a run ends without being cancelled,
 * settles the controller's visibility state from the final animated value.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCancelListener extends AnimatorListenerAdapter {
    public final ScrollThumbController owner;
    public boolean cancelled = false;

    public AnimatorCancelListener(ScrollThumbController controller) {
        this.owner = controller;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so the flag swallows that one
        // end and leaves the state untouched.
        if (cancelled) {
            cancelled = false;
            return;
        }
        ScrollThumbController controller = owner;
        // Ending at 0 means fully faded out, so state 0 is stored and applied. Any other end value
        // stores state 2 and redraws the list.
        if (((Float) controller.animator.getAnimatedValue()).floatValue() == 0.0f) {
            controller.visibilityState = 0;
            controller.setState(0);
        } else {
            controller.visibilityState = 2;
            controller.recyclerView.invalidate();
        }
    }
}
