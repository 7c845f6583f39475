package app.core;

import android.media.metrics.LogSessionId;

public final class MetricsSessionHolder {
    public final LogSessionHolder session;

    static {
        // Below API 31 a no-argument instance is built and discarded. Otherwise only
        // LogSessionHolder.defaultValue is read.
        if (Util2.SDK_INT < 31) {
            new MetricsSessionHolder();
        } else {
            int defaultValue = LogSessionHolder.defaultValue;
        }
    }

    public MetricsSessionHolder() {
        boolean z = true;
        if (Util2.SDK_INT >= 31) {
            z = false;
        }
        lL0.p(z);
        this.session = null;
    }

    public MetricsSessionHolder(LogSessionId logSessionId) {
        this.session = new LogSessionHolder(logSessionId);
    }
}
