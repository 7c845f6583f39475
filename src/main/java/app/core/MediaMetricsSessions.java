/*
 * Creates a platform playback metrics session and returns a holder with its LogSessionId. When the
 * media_metrics service is absent, it logs a warning and the holder gets LOG_SESSION_ID_NONE. The
 * session listener is added to the player's listener set only when the flag is true.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

abstract public class MediaMetricsSessions {
    public static MetricsSessionHolder createMetricsSession(Context context, ExoPlayer player, boolean setDefaultMetricsSessionListeners) {
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
        MetricsSessionListener sessionHolder = (mediaMetricsManager == null) ? null : new MetricsSessionListener(context, mediaMetricsManager.createPlaybackSession());
        if (sessionHolder == null) {
            MediaUtils.logWarn("MediaMetricsService unavailable.");
            return new MetricsSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }
        if (setDefaultMetricsSessionListeners) {
            EventDispatcher4 listeners = player.eventDispatcher;
            listeners.getClass();
            listeners.listenerSet.add(sessionHolder);
        }
        return new MetricsSessionHolder(sessionHolder.playbackSession.getSessionId());
    }
}
