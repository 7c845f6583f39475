package app.core;

import android.view.ViewTreeObserver;

/**
 * Window focus listener of the flujo home (LiveTvFragment), added on resume and removed on pause.
 * While a dialog or another window holds the focus the live preview is stopped; when the focus
 * comes back to a resumed screen the preview starts again as on resume.
 */
public final class FocusListener10 implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int kind;
    public final LiveTvFragment fragment;

    public FocusListener10(LiveTvFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        LiveTvFragment fragment = this.fragment;
        fragment.handler.removeCallbacks(fragment.initRunnable);
        if (!hasFocus) {
            fragment.stopPlayback();
        } else if (fragment.resumed && fragment.player == null) {
            fragment.handler.postDelayed(fragment.initRunnable, 600L);
        }
    }
}
