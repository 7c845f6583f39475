/*
 * Runnable run against a HomeLiveSection that does one of two jobs, chosen by its action code.
 * Action 0 shows the section's current tab again; any other code starts or switches the live
 * preview. The preview path reads and writes state shared on the host. It plays previewStream only
 * when tab 0 is selected and the root view is shown, and it creates and attaches a player the
 * first time. After starting, it records playingStream so that later runs can skip a stream that
 * hasn't changed.
 */
package app.core;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable implements Runnable {
    public final int action;
    public final HomeLiveSection host;

    public PlayerRunnable(HomeLiveSection liveSection, int action) {
        this.action = action;
        this.host = liveSection;
    }

    @Override
    public final void run() {
        HomeLiveSection host = this.host;
        // Every action other than 0 falls through to the preview path.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.showTab(host.currentTab);
                return;
            default: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                LiveStream preview = host.previewStream;
                // Does nothing when there is no preview, another tab is selected, or the section
                // is not on screen.
                if (preview != null && host.selectedTab == 0 && host.getRootView().isShown()) {
                    LiveStream current = host.playingStream;
                    // Skips restarting when the same stream is already playing.
                    if (current == null || current.getStreamId() != preview.getStreamId() || host.activePlayer == null) {
                        ExoPlayer exoPlayer = host.activePlayer;
                        // The player is built once and kept on the host. Later runs reuse it and
                        // only replace the media item.
                        if (exoPlayer == null) {
                            DefaultHttpDataSource.Factory headerProvider = new DefaultHttpDataSource.Factory();
                            // Lets HTTP requests follow redirects that switch between http and
                            // https.
                            headerProvider.setAllowCrossProtocolRedirects(true);
                            headerProvider.setUserAgent("ExampleClient");
                            // Buffering is governed by this custom load control instead of the
                            // player's default.
                            BufferAwareAdaptiveSelection loadControl = new BufferAwareAdaptiveSelection(1000, 3000, 10000, 15000, 2000);
                            ExoPlayer.Builder builder = new ExoPlayer.Builder((HomeActivity) host.activity);
                            builder.setMediaSourceFactory(new DefaultMediaSourceFactory(headerProvider));
                            builder.setLoadControl(loadControl);
                            exoPlayer = builder.build();
                            TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
                            trackSelectionParameters.getClass();
                            TrackSelectionParameters.Builder trackBuilder = trackSelectionParameters.buildUpon();
                            // Track type 3 (C.TRACK_TYPE_TEXT in Media3) is disabled, and video is
                            // capped at 1280x720.
                            trackBuilder.setTrackTypeDisabled(3, true);
                            trackBuilder.setMaxVideoSize(1280, 720);
                            exoPlayer.setTrackSelectionParameters(trackBuilder.build());
                            PlayerView exoPlayerView = host.previewPlayer;
                            // The preview view may be absent; the player is stored on the host
                            // either way.
                            if (exoPlayerView != null) {
                                exoPlayerView.setPlayer(exoPlayer);
                            }
                            host.activePlayer = exoPlayer;
                        }
                        String hlsUrl = preview.getDirectUrl();
                        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                        // A stream's direct URL wins. Without one, the URL is built from the
                        // stream id and the data source's user and password.
                        mediaItemBuilder.setUri(hlsUrl != null ? hlsUrl : HostCache.buildLiveUrl(preview.getStreamId(), host.dataSource.getUser(), host.dataSource.getPass()));
                        if (hlsUrl == null) {
                            // The HLS MIME type is set only for the built URL.
                            mediaItemBuilder.setMimeType("application/x-mpegURL");
                        }
                        exoPlayer.setMediaItem(mediaItemBuilder.build());
                        exoPlayer.prepare();
                        exoPlayer.setPlayWhenReady(true);
                        // Recorded after prepare so the next run can compare stream ids and skip
                        // the restart.
                        host.playingStream = preview;
                        host.refreshNowPlaying();
                    }
                }
                return;
            }
        }
    }
}
