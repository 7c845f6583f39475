package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only onPlayerError reacts; every other callback is left empty.
 */
public final class PlayerErrorListener implements PlayerListener {

  public final PlayerViewHolder holder;

  public final ScopedTarget player;

  public final MultiMiareaActivity activity;

  /**
   * The constructor takes an ExoPlayer, so the casts back to it in onPlayerError hold.
   */
  public PlayerErrorListener(
      PlayerViewHolder holder, ExoPlayer player, MultiMiareaActivity activity) {
    this.holder = holder;
    this.player = player;
    this.activity = activity;
  }

  @Override
  public final void onAudioAttributesChanged(ValuePair2 audioAttributes) {}

  @Override
  public final void onAvailableCommandsChanged(KeyWrapper availableCommands) {}

  @Override
  public final void onCues(List cues) {}

  @Override
  public final void onEvents(PlayerInstance player, PlayerEventSet events) {}

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {}

  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {}

  @Override
  public final void onLoadingChanged(boolean isLoading) {}

  @Override
  public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

  @Override
  public final void onMediaMetadataChanged(MediaDefaults mediaMetadata) {}

  @Override
  public final void onMetadata(MetadataSet metadata) {}

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

  @Override
  public final void onPlaybackStateChanged(int playbackState) {}

  @Override
  public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

  @Override
  public final void onPlayerError(CodedException2 error) {
    Intrinsics.checkNotNullParameter(error, "error");
    PlayerViewHolder holder = this.holder;
    String str = holder.lastError;
    // holder.isPlaying acts as a one-shot flag here: once set, or when lastError holds no fallback
    // URI, the error is shown.
    if (holder.isPlaying || str == null) {
      holder.subtitleView.setText(
          "\u26a0 " + holder.title + " \u2014 " + activity.getString(R.string.ma_no_se_pudo));
      // Makes the warning line visible, since it may have been hidden.
      holder.subtitleView.setVisibility(0);
    } else {
      // Retry once with the fallback source.
      holder.isPlaying = true;
      MediaItem mediaItem = MediaItem.fromUri(str);
      ScopedTarget player = this.player;
      ((BaseScreen) player).setMediaItem(mediaItem);
      ExoPlayer exoPlayerWrapper = (ExoPlayer) player;
      exoPlayerWrapper.prepare();
      exoPlayerWrapper.setPlayWhenReady(true);
    }
  }

  @Override
  public final void onPlayerErrorChanged(CodedException2 error) {}

  @Override
  public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

  @Override
  public final void onPositionDiscontinuity(int reason) {}

  @Override
  public final void onRenderedFirstFrame() {}

  @Override
  public final void onRepeatModeChanged(int repeatMode) {}

  @Override
  public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

  @Override
  public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

  @Override
  public final void onSurfaceSizeChanged(int width, int height) {}

  @Override
  public final void onTimelineChanged(Timeline timeline, int reason) {}

  @Override
  public final void onTrackSelectionParametersChanged(TrackFormat parameters) {}

  @Override
  public final void onTracksChanged(TrackInfoSet tracks) {}

  @Override
  public final void onVideoSizeChanged(MediaSource videoSize) {}

  @Override
  public final void onVolumeChanged(float volume) {}

  @Override
  public final void onCues(CueGroupData cues) {}

  @Override
  public final void onPositionDiscontinuity(
      PositionSnapshot oldPosition, PositionSnapshot newPosition, int reason) {}
}
