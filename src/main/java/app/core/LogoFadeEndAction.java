package app.core;

import android.app.Activity;

/**
 * End action of the intro logo fade (LogoFadeRunnable): once the logo is gone the start flow
 * goes on with its next step, unless the activity was closed meanwhile.
 */
public final class LogoFadeEndAction implements Runnable {
    public final int kind;
    public final Activity activity;
    public final ActionTask next;

    public LogoFadeEndAction(Activity activity, ActionTask next, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        this.next.invoke();
    }
}
