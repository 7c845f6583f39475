/*
 * A Function0 that performs one player command on a PlayerRy, fixed by action at construction, and
 * returns Unit. Actions 0, 1 and 4 finish the screen, 2 restarts playback, 3 and 6 play and pause,
 * and 5 goes to the next episode. Action 7 resets playback, 8 and 9 open menus, 10 cycles the zoom
 * mode, and any other value hides overlays and then plays the next episode.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.lantatix.canales.temas.ryzen.PlayerRy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerActions extends Lambda implements Function0 {
    public final int action;
    public final PlayerRy player;

    public PlayerActions(PlayerRy playerRy, int action) {
        super(0);
        this.action = action;
        this.player = playerRy;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PlayerRy playerRy = this.player;
        switch (this.action) {
            case 0:
                playerRy.finish();
                return unit;
            case 1:
                playerRy.finish();
                return unit;
            case 2:
                // seekAttempts is zeroed before prepare() and playWhenReady, so the new attempt
                // starts counting from zero. A null player skips both calls.
                playerRy.seekAttempts = 0;
                ExoPlayer exoPlayerWrapper = playerRy.player;
                if (exoPlayerWrapper != null) {
                    exoPlayerWrapper.prepare();
                }
                ExoPlayer exoPlayerWrapper2 = playerRy.player;
                if (exoPlayerWrapper2 != null) {
                    exoPlayerWrapper2.setPlayWhenReady(true);
                }
                return unit;
            case 3:
                // play (action 3) and pause (action 6) run only when player is non-null.
                ExoPlayer baseScreen = playerRy.player;
                if (baseScreen != null) {
                    baseScreen.play();
                }
                return unit;
            case 4:
                // exiting is cleared before leaving or moving on, unlike the plain finish in
                // actions 0 and 1.
                playerRy.exiting = false;
                playerRy.finish();
                return unit;
            case 5:
                playerRy.exiting = false;
                playerRy.playNextEpisode();
                return unit;
            case 6:
                ExoPlayer baseScreen2 = playerRy.player;
                if (baseScreen2 != null) {
                    baseScreen2.pause();
                }
                return unit;
            case 7:
                int zoomMode = PlayerRy.DEFAULT_ZOOM_MODE;
                playerRy.resetPlayback();
                playerRy.hideOverlays();
                return unit;
            case 8:
                int zoomMode2 = PlayerRy.DEFAULT_ZOOM_MODE;
                playerRy.showMenu(3);
                return unit;
            case 9:
                int zoomMode3 = PlayerRy.DEFAULT_ZOOM_MODE;
                playerRy.showMenu(1);
                return unit;
            case 10:
                SettingsStore prefs = playerRy.prefs;
                // prefs is a lateinit property, so using it before assignment throws
                // UninitializedPropertyAccessException.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The zoom index wraps around the label count; with three labels, 2 becomes 0.
                prefs.setVodImage((prefs.getVodImage() + 1) % playerRy.zoomLabels.length);
                PlayerView playerView = playerRy.playerView;
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                SettingsStore prefs2 = playerRy.prefs;
                if (prefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The stored value is read again after the update and clamped to 0..2 before
                // indexing RESIZE_MODES, so a stored 4 uses entry 2.
                playerView.setResizeMode(VodZoomModes.RESIZE_MODES[kotlin.ranges.RangesKt.coerceIn(prefs2.getVodImage(), 0, 2)]);
                playerRy.showZoomLabel();
                return unit;
            default:
                int zoomMode4 = PlayerRy.DEFAULT_ZOOM_MODE;
                playerRy.hideOverlays();
                playerRy.playNextEpisode();
                return unit;
        }
    }
}
