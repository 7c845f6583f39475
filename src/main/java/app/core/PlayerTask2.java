/*
 * Runs one of three deferred actions on a PlayerEl screen, chosen by the mode given at
 * construction. Mode 0 hides the control bar, mode 1 applies a pending seek, and any other mode
 * starts playback.
 */
package app.core;

import android.view.View;
import androidx.media3.exoplayer.ExoPlayer;

import com.lantatix.canales.temas.elite.PlayerEl;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerTask2 implements Runnable {
    public final int action;
    public final PlayerEl player;

    public PlayerTask2(PlayerEl self, int mode) {
        this.action = mode;
        this.player = self;
    }

    @Override
    public final void run() {
        PlayerEl self = player;
        switch (action) {
case 0:{
                int defTrack = PlayerEl.DEFAULT_TRACK;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // The bar is hidden, and `panelMode` reset to 0, only while playback is running;
                // if playback is paused, the controls stay visible.
                if (self.player != null && self.player.isPlaying()) {
                    final View tile4 = self.barra;
                    if (tile4 == null)
                        Intrinsics.throwUninitializedPropertyAccessException("barra");
                    tile4.setVisibility(View.GONE);
                    self.panelMode = 0;
                }
                return;
            }
case 1:{
                int defTrack = PlayerEl.DEFAULT_TRACK;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Aplica el seek pendiente, si lo hay, y oculta los controles.
                final long pend = self.seekTarget;
                // The target is cleared before seeking, so a second run does nothing; a negative
                // value means no seek is pending. For example, 30000 seeks to 30000 ms and leaves
                // -1.
                self.seekTarget = -1L;
                if (pend >= 0) {
                    final ExoPlayer z = self.player;
                    if (z != null) z.seekTo(pend);
                }
                self.showControls(false);
                return;
            }
default:{
                int defTrack = PlayerEl.DEFAULT_TRACK;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // No se toca el player si la Activity ya terminó o fue destruida.
                if (self.isFinishing() || self.isDestroyed()) return;
                // Calls prepare and then setPlayWhenReady(true), so playback starts as soon as the
                // player is ready.
                if (self.player != null) self.player.prepare();
                if (self.player != null) self.player.setPlayWhenReady(true);
                return;
            }
}
    }
}
