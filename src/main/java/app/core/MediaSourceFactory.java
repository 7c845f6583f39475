/*
 * Builds StreamMediaSource instances for media items. Each source combines the dataSource passed
 * to the constructor, a CallbackAdapter around the ExtractorProvider and a PlaybackSession looked
 * up per item from drmProvider. It also uses the shared StreamFactory and the maxBytes value
 * 1048576, which is 1024 × 1024.
 */
package app.core;

import androidx.media3.common.MediaItem;
import app.core.Wa;
import androidx.media3.common.util.Assertions;

public final class MediaSourceFactory implements MediaSourceFactoryBase {
    public final ServiceProvider dataSource;
    public final DialogHolder drmProvider;
    public final int maxBytes;
    public final StreamFactory policy;
    public final CallbackAdapter callbackAdapter;

    public MediaSourceFactory(ServiceProvider serviceProvider, ExtractorProvider extractorProvider) {
        this.dataSource = serviceProvider;
        this.callbackAdapter = new CallbackAdapter(extractorProvider, 24);
        this.drmProvider = new DialogHolder(20);
        this.policy = new StreamFactory(false);
        this.maxBytes = 1048576;
    }

    /**
     * Returns this without using the argument, so the StreamFactory built in the constructor stays
     * in effect.
     */
    @Override // app.core.MediaSourceFactoryBase
    public final MediaSourceFactoryBase setPolicy(StreamFactory streamFactory) {
        return this;
    }

    @Override // app.core.MediaSourceFactoryBase
    public final MediaSourceFactoryBase withDefaults() {
        return this;
    }

    /**
     * Always fails: checkNotNull on a literal null throws with this message, so the throw after it
     * is never reached. setDrmSessionManagerProvider behaves the same way.
     */
    @Override // app.core.MediaSourceFactoryBase
    public final MediaSourceFactoryBase setLoadErrorHandlingPolicy() {
        Assertions.checkNotNull(null, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override // app.core.MediaSourceFactoryBase
    public final MediaSourceFactoryBase setDrmSessionManagerProvider() {
        Assertions.checkNotNull(null, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override // app.core.MediaSourceFactoryBase
    public final Wa createMediaSource(MediaItem mediaItem) {
        // Dereferences mediaItem.b first, so a null there fails before any session is looked up.
        mediaItem.b.getClass();
        PlaybackSession m = this.drmProvider.sessionFor(mediaItem);
        StreamFactory streamFactory = this.policy;
        return new StreamMediaSource(mediaItem, this.dataSource, this.callbackAdapter, m, streamFactory, this.maxBytes);
    }
}
