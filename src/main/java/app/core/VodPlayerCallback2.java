/*
 * Zero-argument callback bound to a VodPlayerActivity, whose mode picks one action. Mode 0 reports
 * whether the current theme is enabled, modes 1 to 3 move to the next episode, mode 4 resumes
 * playback and any other mode pauses it.
 */
package app.core;

import com.lantatix.canales.temas.netflix2.VodPlayerActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class VodPlayerCallback2 extends Lambda implements ResultSupplier {
    public final int mode;
    public final VodPlayerActivity activity;

    public VodPlayerCallback2(VodPlayerActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Object unit2 = Unit.INSTANCE;
        VodPlayerActivity activity = this.activity;
        switch (this.mode) {
            // Any failure, such as prefs not being set yet or an exception from resolveTheme, is
            // swallowed here, and the result falls back to false.
            case 0: {
                boolean isLight = false;
                try {
                    SettingsStore prefs = activity.prefs;
                    // Throwing when prefs is null still lands in the catch below, so a missing
                    // prefs value gives false instead of a crash.
                    if (prefs == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    AppFeatures tokens = ThemeManager.resolveTheme(prefs);
                    isLight = tokens.isEnabled();
                } catch (Throwable ex) {
                }
                return isLight;
            }
            case 1:
                activity.playNextEpisode();
                return unit2;
            // Modes 2 and 3 do the same thing: they clear idleTicks before advancing, while mode 1
            // advances and leaves the counter as it is.
            case 2:
                activity.idleTicks = 0;
                activity.playNextEpisode();
                return unit2;
            case 3:
                activity.idleTicks = 0;
                activity.playNextEpisode();
                return unit2;
            // When no player exists yet, modes 4 and up do nothing and still return Unit.
            case 4: {
                androidx.media3.exoplayer.ExoPlayer player = activity.player;
                if (player != null) player.play();
                return unit2;
            }
            default: {
                androidx.media3.exoplayer.ExoPlayer player = activity.player;
                if (player != null) player.pause();
                return unit2;
            }
        }
    }
}
