/*
 * Runnable that drives one of three repeating jobs on a VOD player activity, chosen by the index
 * fixed at construction, by reposting itself on the activity's handler. Index 0 runs an
 * end-of-episode countdown in the end dialog once per second and plays the next episode when it
 * reaches zero; index 1 shows or hides the skip-intro button once per second; any other index
 * saves progress every 15 seconds.
 */
package app.core;

import android.view.View;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.ziontv.tv.R;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class VodPlayerTask implements Runnable {
    public final int index;
    public final com.lantatix.canales.VodPlayerActivity activity;

    public VodPlayerTask(com.lantatix.canales.VodPlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int showSkip;
        int i = View.VISIBLE;
        com.lantatix.canales.VodPlayerActivity activity = this.activity;
        switch (this.index) {
            case 0:
                ActionDialog dialog = activity.endDialog;
                if (dialog != null) {
                    kotlin.Triple next = activity.nextEpisode;
                    // The countdown advances only while a dialog and next episode exist and the
                    // activity is at least RESUMED; otherwise it stops without reposting and must
                    // be posted again to continue.
                    if (next != null && activity.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0) {
                        int secs = activity.countdownSeconds;
                        // Example: countdownSeconds 3 shows 3, 2 and 1 over three ticks, and the
                        // fourth tick, at 0, plays the next episode.
                        if (secs <= 0) {
                            activity.idleTicks++;
                            activity.playNextEpisode();
                            break;
                        } else {
                            Integer secsObj = Integer.valueOf(secs);
                            // The message is formatted from the triple's first and second values
                            // and the seconds left.
                            java.lang.String text = activity.getString(R.string.nf_next_in, next.getFirst(), next.getSecond(), secsObj);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            dialog.setMessage(text);
                            activity.countdownSeconds--;
                            activity.handler.postDelayed(this, 1000L);
                            break;
                        }
                    }
                }
                break;
            case 1:
                ExoPlayer player = activity.player;
                if (player != null) {
                    if (Intrinsics.areEqual(activity.contentKind, "episode") && !activity.introSkipped && player.getPlaybackState() == Player.STATE_READY) {
                        long pos = player.getCurrentPosition();
                        // The button applies from 5000 ms up to 300000 ms inclusive, only for an
                        // episode in STATE_READY whose intro is not yet skipped.
                        if (5000 <= pos && pos < 300001) {
                            showSkip = 1;
                        } else {
                            showSkip = 0;
                        }
                    } else {
                        showSkip = 0;
                    }
                    // A missing button skips the update, but the task still reposts.
                    android.view.View skip = activity.skipIntroButton;
                    if (skip != null) {
                        int shown = 0;
                        if (skip.getVisibility() == View.VISIBLE) {
                            shown = 1;
                        }
                        // The view is changed only when its visibility differs.
                        if (showSkip != shown) {
                            if (showSkip == 0) {
                                i = View.GONE;
                            }
                            // Focus moves to the player view before the button is hidden, so focus
                            // is not left on a gone view.
                            if (showSkip == 0 && skip.hasFocus()) {
                                android.view.View playerView = activity.playerView;
                                if (playerView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                    throw null;
                                }
                                playerView.requestFocus();
                            }
                            skip.setVisibility(i);
                        }
                    }
                }
                // Reposted every second even without a player, so the check keeps running until
                // the callback is removed from the handler.
                activity.handler.postDelayed(this, 1000L);
                break;
            default:
                Object lv4 = com.lantatix.canales.VodPlayerActivity.Companion.getSharedState();
                activity.saveProgress();
                // Progress is saved on a slower 15-second cycle.
                activity.handler.postDelayed(this, 15000L);
                break;
        }
    }
}
