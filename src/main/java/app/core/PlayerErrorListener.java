/*
 * Player listener that reacts only to playback errors. On a first error, if the holder has a
 * fallback URI in lastError, it switches the player to that URI and restarts. Any later error, or
 * an error with no fallback, shows a warning line in the holder's subtitleView. holder.isPlaying
 * is set before the retry, so it marks that the fallback has been tried. All other callbacks are
 * empty.
 */
package app.core;

import android.view.View;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.temas.miarea.MultiMiareaActivity;
import com.ziontv.tv.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorListener implements Player.Listener {

  /**
   * View state for this player: title, subtitleView, the fallback URI in lastError, and the flag
   * isPlaying.
   */
  public final PlayerViewHolder holder;

  /**
   * The player that receives the fallback item on retry.
   */
  public final ExoPlayer player;

  /**
   * Used only to read the localized failure text.
   */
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

  /**
   * Empty callbacks; only onPlayerError changes anything.
   */
  @Override
  public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

  @Override
  public final void onAvailableCommandsChanged(Player.Commands availableCommands) {}

  @Override
  public final void onCues(List cues) {}

  @Override
  public final void onEvents(Player player, Player.Events events) {}

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {}

  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {}

  @Override
  public final void onLoadingChanged(boolean isLoading) {}

  @Override
  public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

  @Override
  public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

  @Override
  public final void onMetadata(Metadata metadata) {}

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

  @Override
  public final void onPlaybackStateChanged(int playbackState) {}

  @Override
  public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

  @Override
  public final void onPlayerError(PlaybackException error) {
    // error must be non-null; its contents are not read.
    Intrinsics.checkNotNullParameter(error, "error");
    PlayerViewHolder holder = this.holder;
    String str = holder.lastError;
    // Shows the message when the fallback has already been tried or there is none; for example, a
    // null lastError shows it on the first error.
    if (holder.isPlaying || str == null) {
      // The text is a warning sign, the holder's title, an em dash, then the ma_no_se_pudo string.
      holder.subtitleView.setText(
          "\u26a0 " + holder.title + " \u2014 " + activity.getString(R.string.ma_no_se_pudo));
      holder.subtitleView.setVisibility(View.VISIBLE);
    } else {
      // Retry once with the fallback source.
      holder.isPlaying = true;
      // setMediaItem replaces the failed item, prepare must follow before playback can resume, and
      // setPlayWhenReady(true) starts playback once ready.
      MediaItem mediaItem = MediaItem.fromUri(str);
      ExoPlayer player = this.player;
      player.setMediaItem(mediaItem);
      ExoPlayer exoPlayerWrapper = (ExoPlayer) player;
      exoPlayerWrapper.prepare();
      exoPlayerWrapper.setPlayWhenReady(true);
    }
  }

  @Override
  public final void onPlayerErrorChanged(PlaybackException error) {}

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
  public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

  @Override
  public final void onTracksChanged(Tracks tracks) {}

  @Override
  public final void onVideoSizeChanged(VideoSize videoSize) {}

  @Override
  public final void onVolumeChanged(float volume) {}

  @Override
  public final void onCues(CueGroup cues) {}

  @Override
  public final void onPositionDiscontinuity(
      Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}
}
