/*
 * One Runnable class serves two EventosHoyActivity tasks, chosen by the action code given at
 * construction. Action 0 replays the activity's current stream, if there is one; any other code
 * shows the activity's KeyNavigator, creating it and caching it in activity.controller on first
 * use so that later runs reuse the same instance.
 */
package app.core;

import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class EventosHoyRunnable implements Runnable {
    public final EventosHoyActivity activity;
    public final int action;

    public EventosHoyRunnable(EventosHoyActivity eventosHoyActivity, int i) {
        this.action = i;
        this.activity = eventosHoyActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        EventosHoyActivity activity = this.activity;
        switch (i) {
            case 0:
                StreamFactory companion = EventosHoyActivity.CONST_SPEC;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LiveStream liveStream = activity.getCurrentStream();
                // With no current stream this task does nothing.
                if (liveStream != null) {
                    activity.playStream(liveStream);
                }
                break;
            default:
                StreamFactory companion2 = EventosHoyActivity.CONST_SPEC;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                KeyNavigator keyNavigator = activity.controller;
                // Built lazily because it needs root and playerView, which must already be
                // initialized; if either is still unset, the access check throws instead of
                // building a navigator.
                if (keyNavigator == null) {
                                        FrameLayout frameLayout = activity.root;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    keyNavigator = new KeyNavigator(activity, frameLayout, playerView, activity.retryTask);
                    // Stored back on the activity so the next run skips construction.
                    activity.controller = keyNavigator;
                }
                keyNavigator.show();
                break;
        }
    }
}
