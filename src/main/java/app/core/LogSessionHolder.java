/*
 * Immutable holder for an Android media metrics LogSessionId, plus a static int constant
 * defaultValue set to 0.
 */
package app.core;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public final LogSessionId logSessionId;
    public static final int defaultValue;

    static {
        defaultValue = 0;
        LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public LogSessionHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
