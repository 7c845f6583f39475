/*
 * Runnable bound to a HoyEo screen whose action code picks one of two jobs. Action 0 builds the
 * screen's KeyNavigator on first use and shows it; any other value replays the current stream.
 * Because the navigator is cached on the screen, running action 0 again only shows it.
 */
package app.core;

import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.HoyEo;
import kotlin.jvm.internal.Intrinsics;

public final class HoyEoTask implements Runnable {
    public final int action;
    public final HoyEo screen;

    public HoyEoTask(HoyEo hoyEo, int i) {
        this.action = i;
        this.screen = hoyEo;
    }

    @Override
    public final void run() {
        int i = this.action;
        HoyEo hoyEo = this.screen;
        switch (i) {
            case 0:
                int i2 = HoyEo.defaultIndex;
                Intrinsics.checkNotNullParameter(hoyEo, "this$0");
                // The navigator is created only while hoyEo.remoteController is null and is then
                // stored there, so later runs skip the setup and the intent reading below.
                // rootLayout and playerView must already be set, or an uninitialized-property
                // exception is thrown.
                KeyNavigator keyNavigator = hoyEo.remoteController;
                if (keyNavigator == null) {
                    FrameLayout frameLayout = hoyEo.rootLayout;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    PlayerView playerView = hoyEo.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    HoyEoTask eventDispatcher5 = hoyEo.retryTask;
                    keyNavigator = new KeyNavigator(hoyEo, frameLayout, playerView, eventDispatcher5);
                    hoyEo.remoteController = keyNavigator;
                    // The initial selection comes from the launching intent's extras. The event
                    // pair is set only when "eo_hoy_juego" is present, and its second part may be
                    // null.
                    String stringExtra = hoyEo.getIntent().getStringExtra("eo_hoy_cat");
                    keyNavigator.displayName = stringExtra;
                    String stringExtra2 = hoyEo.getIntent().getStringExtra("eo_hoy_liga");
                    keyNavigator.lastSelection = stringExtra2;
                    String stringExtra3 = hoyEo.getIntent().getStringExtra("eo_hoy_juego");
                    if (stringExtra3 != null) {
                        String stringExtra4 = hoyEo.getIntent().getStringExtra("eo_hoy_partido");
                        keyNavigator.eventRange = new Pair2(stringExtra3, stringExtra4);
                    }
                    // Filter callback bound by reference to HoyEo.avisosTodos, which takes a list
                    // and an AgendaDep.Armado value and returns a list.
                    keyNavigator.displayFilter = new PageCallback(2, hoyEo, HoyEo.class, "avisosTodos", "avisosTodos(Ljava/util/List;Lcom/lantatix/canales/AgendaDep$Armado;)Ljava/util/List;", 0, 1);
                }
                keyNavigator.show();
                return;
            default:
                int i3 = HoyEo.defaultIndex;
                Intrinsics.checkNotNullParameter(hoyEo, "this$0");
                // Does nothing when no stream is current, so a retry that fires before any
                // playback has no effect.
                LiveStream liveStream = hoyEo.currentStream;
                if (liveStream != null) {
                    hoyEo.playStream(liveStream);
                    return;
                }
                return;
        }
    }
}
