/*
 * Fades a LinearLayout out of a SeasonOverlayLayout and then detaches it, using two instances of
 * this class chained together. The constructor's argument order picks the step: container first
 * gives mode 0 (fade), host first gives mode 1 (remove).
 */
package app.core;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class FadeOutRunnable implements Runnable {

    public final LinearLayout container;
    public final int mode;

    public final SeasonOverlayLayout host;

    public FadeOutRunnable(SeasonOverlayLayout seasonOverlayLayout, LinearLayout linearLayout) {
        this.mode = 1;
        this.host = seasonOverlayLayout;
        this.container = linearLayout;
    }

    public FadeOutRunnable(LinearLayout linearLayout, SeasonOverlayLayout seasonOverlayLayout) {
        this.mode = 0;
        this.container = linearLayout;
        this.host = seasonOverlayLayout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LinearLayout container = this.container;
                SeasonOverlayLayout host = this.host;
                // Waits 6000 ms, fades to alpha 0 over 600 ms, then runs a mode-1 instance that
                // removes the container, so it leaves the host about 6.6 s after run.
                container.animate().alpha(0.0f).setStartDelay(6000L).setDuration(600L).withEndAction(new FadeOutRunnable(host, container)).start();
                return;
            default:
                ViewGroup host2 = this.host;
                LinearLayout container2 = this.container;
                host2.removeView(container2);
                return;
        }
    }
}
