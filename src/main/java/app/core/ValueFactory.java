package app.core;

/**
 * build takes both configs; buildDefault needs no input at all.
 */
public interface ValueFactory {
    ContextReceiverScope build(PlaylistConfig playlistConfig, MediaPlaylist mediaPlaylist);

    ContextReceiverScope buildDefault();
}
