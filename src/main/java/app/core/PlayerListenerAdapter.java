/*
 * Routes player callbacks to a PlayerListener passed as Object. onResult wraps the changed-event
 * keys in PlayerEvents and calls onEvents with the player. invoke reports the player's current
 * available commands.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerListenerAdapter implements EventConsumer, PercentObserver {
    public final ExoPlayer state;

    public PlayerListenerAdapter(ExoPlayer exoPlayerWrapper) {
        this.state = exoPlayerWrapper;
    }

    @Override
    public final void onResult(Object obj, SparseKeySet sparseKeySet) {
        PlayerListener listener = (PlayerListener) obj;
        ExoPlayer exoPlayerWrapper = this.state;
        // Has no effect on success; it throws a NullPointerException if the player is null.
        exoPlayerWrapper.getClass();
        PlayerEvents events = new PlayerEvents(sparseKeySet);
        listener.onEvents(exoPlayerWrapper, events);
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        listener.onAvailableCommandsChanged(this.state.getAvailableCommands());
    }
}
