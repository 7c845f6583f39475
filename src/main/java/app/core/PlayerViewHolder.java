/*
 * Bundles a player's container, PlayerView and two text views with mutable playback state. That
 * state is the title and subtitle strings, a playing flag, the last error and the attached
 * ExoPlayer.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class PlayerViewHolder {
    public final TextView titleView;
    public final PlayerView playerView;
    public final TextView subtitleView;
    public final FrameLayout container;
    public PlaybackWatchdog mediaItem;
    public String title;
    public String subtitle;
    public boolean isPlaying;
    public String lastError;
    public ExoPlayer controller;

    public PlayerViewHolder(FrameLayout container, PlayerView playerView, TextView titleView, TextView subtitleView) {
        this.container = container;
        this.playerView = playerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // Title and subtitle start empty rather than null; the other state fields start null or
        // false.
        this.title = "";
        this.subtitle = "";
    }
}
