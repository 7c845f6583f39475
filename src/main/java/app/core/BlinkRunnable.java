/*
 * Pulses a TextView's alpha forever: each run animates toward 1.0 when alpha is below 0.5,
 * otherwise toward 0.35, over 900 ms, and re-runs itself when that animation ends.
 */
package app.core;

import android.widget.TextView;

public final class BlinkRunnable implements Runnable {
    public final int mode;
    public final TextView view;

    public BlinkRunnable(TextView statusText, int i) {
        mode = i;
        view = statusText;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // From alpha 1.0 this fades to 0.35, and the next run brings it back to 1.0.
                view.animate().alpha(view.getAlpha() < 0.5f ? 1.0f : 0.35f).setDuration(900L).withEndAction(this).start();
                break;
            default:
                view.animate().alpha(view.getAlpha() < 0.5f ? 1.0f : 0.35f).setDuration(900L).withEndAction(this).start();
                break;
        }
    }
}
