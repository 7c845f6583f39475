package app.core;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 16: the live screen's focus timeout; FocusChangeListener posts it 700 ms after a channel
 * row takes focus, and it then tunes that row's stream unless it is already the current one.
 */
public final class DispatchRunnable5 implements Runnable {
    public final LiveTvScreen screen;
    public final int kind;
    public final HomeActivity home;

    public DispatchRunnable5(LiveTvScreen liveTvScreen, int i, HomeActivity homeActivity) {
        this.screen = liveTvScreen;
        this.kind = i;
        this.home = homeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveTvScreen liveTvScreen = this.screen;
        Intrinsics.checkNotNullParameter(liveTvScreen, "this$0");
        LiveStream stream = liveTvScreen.getLastStream();
        // Nothing happens while the screen is hidden or when the focused row is already playing.
        if (!liveTvScreen.getVisible() || stream == null || stream == liveTvScreen.getCurrentStream()) {
            return;
        }
        liveTvScreen.playChannel(stream);
    }
}
