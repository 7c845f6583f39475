/*
 * Runnable that carries one boolean to the player reached through the dispatcher's listener
 * bridge, storing it as the skip-silence flag and sending listener event 23 with that value.
 */
package app.core;

public final class PlayerFlagRunnable implements Runnable {
    public final EventDispatcher3 target;
    public final boolean enabled;

    public PlayerFlagRunnable(EventDispatcher3 dispatcher, boolean z) {
        this.target = dispatcher;
        this.enabled = z;
    }

    @Override
    public final void run() {
        EventDispatcher3 dispatcher = this.target;
        // The cast throws ClassCastException when the dispatcher's listener is not a
        // PlayerListenerBridge.
        PlayerListenerBridge listenerBridge = (PlayerListenerBridge) dispatcher.listener;
        ExoPlayerImpl exoPlayerImpl = listenerBridge.player;
        boolean enabled = this.enabled;
        // Listeners are only notified when the flag actually changes.
        if (exoPlayerImpl.skipSilenceEnabled != enabled) {
            exoPlayerImpl.skipSilenceEnabled = enabled;
            DecoderSelector messageFor = new DecoderSelector(2, enabled);
            ListenerSet listenerSet = exoPlayerImpl.listeners;
            listenerSet.sendEvent(23, messageFor);
        }
    }
}
