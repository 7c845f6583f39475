/*
 * Copies a metrics session's log session id into a builder's bundle under "log-session-id",
 * skipping LOG_SESSION_ID_NONE.
 */
package app.core;

import android.media.metrics.LogSessionId;

public abstract class MediaMetricsHelper {
    public static void setLogSessionId(LogBuilder builder, MetricsSessionHolder metricsSession) {
        LogSessionHolder logSessionHolder = metricsSession.session;
        LogSessionId logSessionId = logSessionHolder.logSessionId;
        // A session without an id leaves the bundle unchanged instead of storing an empty key.
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            builder.bundle.setString("log-session-id", logSessionId.getStringId());
        }
    }
}
