/*
 * No-argument action bound to one PlayerVivoWt, with kind choosing what it does. Kind 0 returns
 * the current stream's id, or null when no stream is set. Kind 1 cancels a pending retry and
 * reloads the current stream. Any other kind stops the player if one exists.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.worldtv.PlayerVivoWt;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerLambda extends Lambda implements Function0 {

    public final int kind;

    public final PlayerVivoWt player;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlayerVivoWt playerVivoWt = this.player;
        switch (kind) {
            case 0:
                LiveStream liveStream = playerVivoWt.currentStream;
                // The id is boxed to Long so that having no current stream can be returned as
                // null.
                Long streamId = liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
                playerVivoWt.getClass();
                return streamId;
            case 1:
                // The queued retry is removed before reloading, so it cannot start a second load
                // after this one.
                playerVivoWt.handler.removeCallbacks(playerVivoWt.retryRunnable);
                LiveStream liveStream2 = playerVivoWt.currentStream;
                // Nothing is reloaded when no stream is current, but Unit is still returned.
                if (liveStream2 != null) {
                    playerVivoWt.loadStreamSource(liveStream2, playerVivoWt.fallbackTried);
                }
                return Unit.INSTANCE;
            default:
                ExoPlayer exoPlayer = playerVivoWt.player;
                // A player that is still null is skipped rather than stopped.
                if (exoPlayer != null) {
                    exoPlayer.stop();
                }
                return Unit.INSTANCE;
        }
    }

    public PlayerLambda(PlayerVivoWt playerVivoWt, int kind) {
        super(0);
        this.kind = kind;
        this.player = playerVivoWt;
    }
}
