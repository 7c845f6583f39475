/*
 * A no-argument callback whose action on a VodPlayerActivity is chosen by kind. Kind 0 answers
 * whether the theme resolved from the stored settings is premium. Kinds 1 to 3 play the next
 * episode, kind 4 resumes the player, and any other kind pauses it. Every branch except kind 0
 * returns Unit.
 */
package app.core;

import com.lantatix.canales.VodPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VodPlayerCallback extends Lambda implements ResultSupplier {
    public final int kind;
    public final VodPlayerActivity activity;

    public VodPlayerCallback(VodPlayerActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        VodPlayerActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Any failure, including uninitialized prefs, is caught and the answer is false.
                try {
                    Category2 defaultTheme = ThemeManager.defaultDevice;
                    SettingsStore settingsStore = activity.prefs;
                    if (settingsStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    z = ThemeManager.resolveTheme(settingsStore).isPremium();
                } catch (Throwable unused) {
                }
                return Boolean.valueOf(z);
            case 1:
                VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
                activity.playNextEpisode();
                return unit;
            case 2:
                // Kinds 2 and 3 reset idleTicks to 0 before moving on, while kind 1 leaves it
                // unchanged.
                activity.idleTicks = 0;
                activity.playNextEpisode();
                return unit;
            case 3:
                activity.idleTicks = 0;
                activity.playNextEpisode();
                return unit;
            case 4:
                androidx.media3.exoplayer.ExoPlayer baseScreen = this.activity.player;
                // When the activity has no player, the play and pause branches do nothing and
                // still return Unit.
                if (baseScreen != null) {
                    baseScreen.play();
                }
                return unit;
            default:
                androidx.media3.exoplayer.ExoPlayer baseScreen2 = this.activity.player;
                if (baseScreen2 != null) {
                    baseScreen2.pause();
                }
                return unit;
        }
    }
}
