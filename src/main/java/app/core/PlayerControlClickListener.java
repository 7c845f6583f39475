/*
 * Routes a click on a player-screen control to one of ten actions, chosen by the action code given
 * at construction. Each branch works on the owning VodPlayerActivity. Some open a details dialog,
 * the settings or display menus, an episode picker or a track selector. Others drive the player:
 * seeking, restarting, skipping the intro or moving to the next episode. Branches that need
 * playerView or prefs throw UninitializedPropertyAccessException if the activity has not set them.
 * Branches that need the player do nothing when it is null.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.content.Intent;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.lantatix.canales.temas.netflix2.VodPlayerActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 8 each select a branch; any other value, negatives included, opens the display
     * options.
     */
    public final int action;
    public final VodPlayerActivity activity;

    public PlayerControlClickListener(VodPlayerActivity vodPlayerActivity, int i) {
        this.action = i;
        this.activity = vodPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i2 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity, "this$0");
                // A missing "title" extra falls back to an empty dialog title.
                Intent intent = vodPlayerActivity.getIntent();
                String stringExtra = intent.getStringExtra("title");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                ButtonDialog buttonDialog = new ButtonDialog(vodPlayerActivity, stringExtra, "Cargando información…");
                buttonDialog.addButton(-2, "Cerrar", new DialogDismissAction2(buttonDialog, 1));
                buttonDialog.show();
                // The dialog is shown with a loading text first, then the coroutine is launched in
                // the activity's lifecycle scope with that same dialog object, so the work is tied
                // to the activity's lifecycle.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(vodPlayerActivity), null, 0, new VodDetailsLoader(vodPlayerActivity, buttonDialog, null), 3);
                break;
            case 1:
                int i3 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity2, "this$0");
                PlayerView playerView2 = vodPlayerActivity2.playerView;
                if (playerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                SettingsStore settingsStore2 = vodPlayerActivity2.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                TrackMenus.showPlaybackSettings(vodPlayerActivity2, playerView2, settingsStore2);
                break;
            case 2:
                int i4 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity3, "this$0");
                vodPlayerActivity3.skipIntro();
                break;
            case 3:
                int i5 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity4, "this$0");
                SettingsStore settingsStore3 = vodPlayerActivity4.prefs;
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The picker gets the series id, the full episode list and the current episode id;
                // its callback is a DefaultListenerInvoker bound to the activity.
                DialogUtils.showEpisodePicker(vodPlayerActivity4, settingsStore3, vodPlayerActivity4.seriesId, vodPlayerActivity4.getAllEpisodes(), vodPlayerActivity4.currentEpisodeId, true, null, new DefaultListenerInvoker(vodPlayerActivity4, 4));
                break;
            case 4:
                int i6 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity5, "this$0");
                ExoPlayer exoPlayerWrapper = vodPlayerActivity5.player;
                // Seeking only happens when the player exists, is in STATE_READY and reports a
                // positive duration; otherwise the click does nothing and the controller stays
                // visible.
                if (exoPlayerWrapper != null && exoPlayerWrapper.getPlaybackState() == androidx.media3.common.Player.STATE_READY) {
                    if (exoPlayerWrapper.getDuration() > 0) {
                        long position = exoPlayerWrapper.getCurrentPosition();
                        long duration2 = exoPlayerWrapper.getDuration();
                        // Skip forward 10 s, kept inside the media's length
                        exoPlayerWrapper.seekTo(duration2 > 0 ? MathUtil.clamp(position + 10000, 0L, MathUtil.coerceAtLeast(duration2 - 1, 0L)) : position);
                        PlayerView playerView3 = vodPlayerActivity5.playerView;
                        if (playerView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // The controller is hidden only after a seek has been issued.
                        playerView3.hideController();
                    }
                    break;
                }
                break;
            case 5:
                int i7 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity6, "this$0");
                ExoPlayer baseScreen = vodPlayerActivity6.player;
                if (baseScreen != null) {
                    // Seeking before play makes playback start from the beginning; each of the two
                    // calls is skipped on its own if the player is null.
                    baseScreen.seekTo(0L);
                }
                ExoPlayer baseScreen2 = vodPlayerActivity6.player;
                if (baseScreen2 != null) {
                    baseScreen2.play();
                }
                break;
            case 6:
                int i8 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity7 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity7, "this$0");
                vodPlayerActivity7.playNextEpisode();
                break;
            case 7:
                int i9 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity8 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity8, "this$0");
                ExoPlayer exoPlayerWrapper2 = vodPlayerActivity8.player;
                if (exoPlayerWrapper2 != null) {
                    // Cases 7 and 8 differ only in the code, 1 or 3, that they pass to the same
                    // track selector.
                    TrackMenus.showTrackSelector(vodPlayerActivity8, exoPlayerWrapper2, 1);
                    break;
                }
                break;
            case 8:
                int i10 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity9 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity9, "this$0");
                ExoPlayer exoPlayerWrapper3 = vodPlayerActivity9.player;
                if (exoPlayerWrapper3 != null) {
                    TrackMenus.showTrackSelector(vodPlayerActivity9, exoPlayerWrapper3, 3);
                    break;
                }
                break;
            default:
                int i11 = VodPlayerActivity.defaultFlags;
                VodPlayerActivity vodPlayerActivity10 = this.activity;
                Intrinsics.checkNotNullParameter(vodPlayerActivity10, "this$0");
                PlayerView playerView4 = vodPlayerActivity10.playerView;
                if (playerView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                SettingsStore settingsStore4 = vodPlayerActivity10.prefs;
                if (settingsStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // This is the fallback for every unlisted action code, and like case 1 it needs
                // both playerView and prefs.
                TrackMenus.showDisplayOptions(vodPlayerActivity10, playerView4, settingsStore4);
                break;
        }
    }
}
