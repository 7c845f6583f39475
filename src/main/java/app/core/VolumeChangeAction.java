package app.core;

// Notifica el nuevo volumen a un listener del reproductor
public final class VolumeChangeAction implements ListenerEvent {
    public final float volume;

    public VolumeChangeAction(float volume) {
        this.volume = volume;
    }

    /**
     * The listener must be a PlayerListener; any other type throws ClassCastException here.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onVolumeChanged(volume);
    }
}
