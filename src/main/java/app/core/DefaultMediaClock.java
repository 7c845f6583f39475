/*
 * Reports playback position and parameters from either a standalone elapsed-time clock or a
 * renderer-supplied clock. usingStandaloneClock starts true. While it is false, position and
 * silence-skip queries go to rendererClock, which must then be set. Parameter changes go to the
 * renderer clock first, and whatever it reports back is mirrored into the standalone clock, so
 * both stay at the same speed.
 */
package app.core;

public final class DefaultMediaClock implements PlaybackController {
    public final ElapsedPlaybackClock standaloneClock;
    public boolean rendererClockEnabled;
    public final ClockListener listener;
    public PlaybackController rendererClock;
    public ClockSource standaloneSource;
    public boolean usingStandaloneClock;

    public DefaultMediaClock(ClockListener listener, TimeProvider clock) {
        this.listener = listener;
        this.standaloneClock = new ElapsedPlaybackClock(clock);
        this.usingStandaloneClock = true;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        PlaybackController rendererClock = this.rendererClock;
        // Without a renderer clock, the standalone clock's stored parameters are the answer.
        return rendererClock != null ? rendererClock.getPlaybackParameters() : this.standaloneClock.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        // When the standalone clock is not in use, rendererClock must be non-null, or this throws
        // NullPointerException.
        return this.usingStandaloneClock ? this.standaloneClock.getPositionUs() : this.rendererClock.getPositionUs();
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        if (this.usingStandaloneClock) {
            // The standalone clock never skips silence, so it always reports false.
            return false;
        }
        PlaybackController rendererClock = this.rendererClock;
        return rendererClock.hasSkippedSilenceSinceLastCall();
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters parameters) {
        PlaybackController rendererClock = this.rendererClock;
        if (rendererClock != null) {
            rendererClock.setPlaybackParameters(parameters);
            // The renderer may adjust the requested parameters, so they are read back and the
            // accepted values are what the standalone clock copies.
            parameters = this.rendererClock.getPlaybackParameters();
        }
        this.standaloneClock.setPlaybackParameters(parameters);
    }
}
