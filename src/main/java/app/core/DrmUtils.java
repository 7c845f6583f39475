/*
 * Static helpers over MediaDrm. One asks whether a MIME type needs a secure decoder; the other
 * attaches a metrics log session id to the playback component of an open DRM session.
 */
package app.core;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

public abstract class DrmUtils {
    public static boolean isSecureDecoderRequired(MediaDrm mediaDrm, String mimeType) {
        return mediaDrm.requiresSecureDecoder(mimeType);
    }

    public static void applyLogSessionId(MediaDrm mediaDrm, byte[] sessionId, MetricsSessionHolder metricsSessionHolder) {
        LogSessionHolder logSessionHolder = metricsSessionHolder.session;
        // getClass() acts as a null check here, throwing NullPointerException if the holder's
        // session is null.
        logSessionHolder.getClass();
        LogSessionId logSessionId = logSessionHolder.logSessionId;
        // LOG_SESSION_ID_NONE means nothing to report, so the DRM session is left untouched.
        if (logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            return;
        }
        MediaDrm.PlaybackComponent playbackComponent = mediaDrm.getPlaybackComponent(sessionId);
        playbackComponent.getClass();
        ((MediaDrm.PlaybackComponent) playbackComponent).setLogSessionId(logSessionId);
    }
}
