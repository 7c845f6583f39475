/*
 * Passes a given ClippingBuilder to PlaybackConfig; static setup builds one builder and discards
 * it.
 */
package app.core;

public final class AppConfig extends PlaybackConfig {
    static {
        new ClippingBuilder().build();
    }

    public AppConfig(ClippingBuilder exoPlayerMediaSourceBuilder) {
        super(exoPlayerMediaSourceBuilder);
    }
}
