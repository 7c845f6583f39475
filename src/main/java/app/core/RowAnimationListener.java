/*
 * Animator listener that moves a PlayerControls through its state values: every start sets state
 * 3, and an end sets state 1 for type 0 and state 2 for any other type. On end, a hide requested
 * while the animation ran (hidePending) is posted through the UpdateController. The flag is then
 * cleared so the next end doesn't post it again.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RowAnimationListener extends AnimatorListenerAdapter {
    public final int type;
    public final PlayerControls owner;
    public final UpdateController handler;

    public RowAnimationListener(PlayerControls owner, UpdateController handler, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Type 1 and any other value behave the same; only type 0 ends in state 1.
        switch (type) {
            case 0:
                owner.setState(1);
                if (owner.hidePending) {
                    handler.post(owner.hideRunnable);
                    owner.hidePending = false;
                }
                return;
            case 1:
                owner.setState(2);
                if (owner.hidePending) {
                    handler.post(owner.hideRunnable);
                    owner.hidePending = false;
                }
                return;
            default:
                owner.setState(2);
                if (owner.hidePending) {
                    handler.post(owner.hideRunnable);
                    owner.hidePending = false;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                owner.setState(3);
                return;
            case 1:
                owner.setState(3);
                return;
            default:
                owner.setState(3);
                return;
        }
    }
}
