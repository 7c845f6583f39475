/*
 * Holds one zero-argument action on a PlayerEl, chosen by mode, and returns Unit so it can serve
 * as a callback. Modes 0 and 1 close the player, 2 restarts playback, 3 and the default skip
 * forward or back, and 4 and 5 clear the prompt flag before closing or moving to the next episode.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.temas.elite.PlayerEl;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PlayerCloseAction extends Lambda implements ResultSupplier {
    public final int mode;
    public final PlayerEl player;

    public PlayerCloseAction(PlayerEl playerEl, int i) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.mode = i;
        this.player = playerEl;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.player.finish();
                return Unit.INSTANCE;
            case 1:
                this.player.finish();
                return Unit.INSTANCE;
            case 2:
                PlayerEl playerEl = this.player;
                // retryCount is reset to 0 before preparing again; if player is null, this reset
                // is the only effect of mode 2.
                playerEl.retryCount = 0;
                ExoPlayer exoPlayerWrapper = playerEl.player;
                // player can be null, so prepare and setPlayWhenReady each check it separately.
                if (exoPlayerWrapper != null) {
                    exoPlayerWrapper.prepare();
                }
                ExoPlayer exoPlayerWrapper2 = playerEl.player;
                if (exoPlayerWrapper2 != null) {
                    exoPlayerWrapper2.setPlayWhenReady(true);
                }
                return Unit.INSTANCE;
            case 3:
                ExoPlayer baseScreen = this.player.player;
                if (baseScreen != null) {
                    baseScreen.seekToNext();
                }
                return Unit.INSTANCE;
            case 4:
                PlayerEl playerEl2 = this.player;
                // promptShowing is cleared first, so the flag is already false while finish or
                // playNextEpisode runs.
                playerEl2.promptShowing = false;
                playerEl2.finish();
                return Unit.INSTANCE;
            case 5:
                PlayerEl playerEl3 = this.player;
                playerEl3.promptShowing = false;
                playerEl3.playNextEpisode();
                return Unit.INSTANCE;
            // Any mode above 5 or below 0 seeks to the previous item.
            default:
                ExoPlayer baseScreen2 = this.player.player;
                if (baseScreen2 != null) {
                    baseScreen2.seekToPrevious();
                }
                return Unit.INSTANCE;
        }
    }
}
