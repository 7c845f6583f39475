/*
 * A task that posts itself again for a live TV fragment. Mode 0 shows the download speed every
 * second, using this app's received-byte counter. Any other mode moves the poster carousel on
 * every six seconds, unless the carousel has focus. Each run reposts itself on the fragment's
 * handler, so it keeps going until it is removed from there.
 */
package app.core;

import android.net.TrafficStats;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class SpeedUpdater implements Runnable {
    public final int mode;
    public final LiveTvFragment host;

    public SpeedUpdater(LiveTvFragment liveTvFragment, int i) {
        this.mode = i;
        this.host = liveTvFragment;
    }

    @Override
    public final void run() {
        LiveTvFragment liveTvFragment = this.host;
        switch (mode) {
            case 0:
                long uidRxBytes;
                uidRxBytes = TrafficStats.getUidRxBytes(Process.myUid());
                // A negative counter shows no text. Storing that negative value also keeps the
                // next tick silent.
                if (uidRxBytes >= 0l) {
                    long j = liveTvFragment.lastRequestTime;
                    if (j >= 0 && liveTvFragment.player != null) {
                        TextView textView = liveTvFragment.speedText;
                        long coerceAtLeast = MathUtil.coerceAtLeast(uidRxBytes - j, 0L);
                        // Example: 1,500,000 bytes since the last tick shows 1.5Mb/s, and 250,000
                        // bytes shows 250Kb/s.
                        textView.setText(coerceAtLeast >= 1000000 ? String.format(Locale.US, "%.1fMb/s", Arrays.copyOf(new Object[]{Double.valueOf(coerceAtLeast / 1000000.0)}, 1)) : (coerceAtLeast / 1000) + "Kb/s");
                    }
                }
                liveTvFragment.lastRequestTime = uidRxBytes;
                liveTvFragment.handler.postDelayed(this, 1000l);
                return;
            default:
                View view = liveTvFragment.carouselLayout;
                if (!view.isFocused()) {
                    liveTvFragment.scrollPoster(1);
                }
                liveTvFragment.handler.postDelayed(this, 6000l);
                return;

        }
    }
}
