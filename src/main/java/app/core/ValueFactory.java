package app.core;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
/**
 * build takes both configs; buildDefault needs no input at all.
 */
public interface ValueFactory {
    ContextReceiverScope build(PlaylistConfig playlistConfig, HlsMediaPlaylist mediaPlaylist);

    ContextReceiverScope buildDefault();
}
