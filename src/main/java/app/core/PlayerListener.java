/*
 * Declares 30 callbacks for changes in a player's state, tracks, metadata, errors, sizes and
 * volume. None has a default body, so an implementation must define every one, including both
 * onCues overloads and both onPositionDiscontinuity overloads.
 */
package app.core;

import java.util.List;

public interface PlayerListener {
    void onAudioAttributesChanged(ValuePair2 audioAttributes);
    void onAvailableCommandsChanged(KeyWrapper availableCommands);
    void onCues(CueGroup cueGroup);
    /**
     * Overload of onCues that receives a plain List instead of a CueGroup; both must be
     * implemented.
     */
    void onCues(List cues);
    void onEvents(AdSlot player, PlayerEvents events);
    void onIsLoadingChanged(boolean isLoading);
    void onIsPlayingChanged(boolean isPlaying);
    void onLoadingChanged(boolean isLoading);
    void onMediaItemTransition(MediaItem mediaItem, int reason);
    void onMediaMetadataChanged(MediaDefaults mediaMetadata);
    void onMetadata(MetadataSet metadata);
    void onPlayWhenReadyChanged(boolean playWhenReady, int reason);
    void onPlaybackStateChanged(int playbackState);
    void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason);
    void onPlayerError(CodedException2 error);
    void onPlayerErrorChanged(CodedException2 error);
    /**
     * Reports playWhenReady and playbackState together, whereas onPlayWhenReadyChanged and
     * onPlaybackStateChanged carry them one at a time.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    void onPositionDiscontinuity(int reason);
    /**
     * This overload also receives the positions before and after the jump as media3
     * Player.PositionInfo values.
     */
    void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason);
    void onRenderedFirstFrame();
    void onRepeatModeChanged(int repeatMode);
    void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);
    void onSurfaceSizeChanged(int width, int height);
    void onTimelineChanged(Timeline timeline, int reason);
    void onTrackSelectionParametersChanged(TrackFormat parameters);
    void onTracksChanged(TrackInfoSet tracks);
    void onVideoSizeChanged(MediaSource videoSize);
    void onVolumeChanged(float volume);
}
