/*
 * Exposes playback parameters, the current position and a skipped-silence flag.
 */
package app.core;

public interface PlaybackController {
    PlaybackParameters getPlaybackParameters();

    long getPositionUs();

    boolean hasSkippedSilenceSinceLastCall();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
