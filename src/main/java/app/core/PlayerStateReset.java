package app.core;

import java.util.Iterator;

/**
 * Clears the saved and stopped flags of the held state and passes each stored item on.
 */
public final class PlayerStateReset {

    public final ActivityHost playerController;

    public PlayerStateReset(ActivityHost playerController) {
        this.playerController = playerController;
    }

    public final void reset() {
        PlayerState playerState = playerController.listeners;

        // With no host there is nothing to reset, so the flags and items stay untouched.
        if (playerState.host == null) {
            return;
        }

        playerState.stateSaved = false;
        playerState.stopped = false;
        // Throws NullPointerException if owner is null.
        playerState.owner.getClass();

        Iterator it = playerState.store.getItems().iterator();
        while (it.hasNext()) {
            CollectionHelpers.dispose(it.next());
        }
    }
}
