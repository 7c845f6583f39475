/*
 * Supplies HLS playlist parsers, either built from a multivariant playlist and a media playlist or
 * a default one built from no input.
 */
package app.core;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
public interface ValueFactory {
    ParsingLoadable.Parser<HlsPlaylist> build(HlsMultivariantPlaylist playlistConfig, HlsMediaPlaylist mediaPlaylist);

    ParsingLoadable.Parser<HlsPlaylist> buildDefault();
}
