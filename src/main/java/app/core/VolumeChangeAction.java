package app.core;

import androidx.media3.common.Player;
// Notifica el nuevo volumen a un listener del reproductor
public final class VolumeChangeAction implements ListenerEvent {
    public final float volume;

    public VolumeChangeAction(float volume) {
        this.volume = volume;
    }

    /**
     * The listener must be a Player.Listener; any other type throws ClassCastException here.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onVolumeChanged(volume);
    }
}
