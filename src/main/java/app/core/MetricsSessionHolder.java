/*
 * Holds an optional LogSessionHolder for media metrics. The no-argument form is allowed only below
 * API 31 and leaves session null, while the LogSessionId form wraps the id.
 */
package app.core;

import android.media.metrics.LogSessionId;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class MetricsSessionHolder {
    public final LogSessionHolder session;

    static {
        if (Util.SDK_INT < 31) {
            new MetricsSessionHolder();
        } else {
            int defaultValue = LogSessionHolder.defaultValue;
        }
    }

    public MetricsSessionHolder() {
        boolean z = true;
        if (Util.SDK_INT >= 31) {
            z = false;
        }
        // On API 31 or later, checkState throws IllegalStateException.
        Assertions.checkState(z);
        this.session = null;
    }

    public MetricsSessionHolder(LogSessionId logSessionId) {
        this.session = new LogSessionHolder(logSessionId);
    }
}
