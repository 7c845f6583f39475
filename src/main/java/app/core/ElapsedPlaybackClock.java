/*
 * Playback clock that derives position from the device's elapsed real time. After start(),
 * getPositionUs adds the time since startTimeMs, scaled by the playback speed, to the stored base
 * positionUs. resetPosition rebases both values. setPlaybackParameters folds the elapsed time into
 * the base before the speed changes, so the reported position does not jump.
 */
package app.core;

import android.os.SystemClock;

public final class ElapsedPlaybackClock implements PlaybackController {
    public final Clock clock;
    public boolean started;
    public long startTimeMs;
    public long positionUs;
    public PlaybackParameters playbackParameters;

    public ElapsedPlaybackClock(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    /**
     * While running, the start time is also reset, so elapsed time counts from this call. While
     * not started, only the base position changes.
     */
    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (this.started) {
            ((ClockFactory) this.clock).getClass();
            this.startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        // A second start() keeps the first start time.
        if (!this.started) {
            ((ClockFactory) this.clock).getClass();
            this.startTimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long position = this.positionUs;
        if (this.started) {
            ((ClockFactory) this.clock).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTimeMs;
            PlaybackParameters playbackParameters = this.playbackParameters;
            // At speed 1.0 the elapsed milliseconds are converted with MathUtils.msToUs. At any
            // other speed they are multiplied by scaledUsPerMs from the current parameters.
            position += playbackParameters.speed == 1.0f ? MathUtils.msToUs(elapsedRealtime) : elapsedRealtime * playbackParameters.scaledUsPerMs;
        }
        return position;
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (this.started) {
            // The position is computed with the old parameters and stored as the new base before
            // the new speed takes effect.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }
}
