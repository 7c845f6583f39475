package app.core;

import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

/**
 * The player's caption appearance from the profile's settings: "size" and "color" are positions
 * in cine_caption_sizes and cine_caption_colors (defaults 1 and 0), "shadow" turns the drop shadow
 * on (default on).
 */
public final class CaptionStyle {
    /** Pequeño, Normal, Grande, Muy grande, as fractions of the player's height. */
    private static final float[] SIZES = {0.045F, SubtitleView.DEFAULT_TEXT_SIZE_FRACTION, 0.065F, 0.08F};
    /** Blanco, Amarillo, Verde, Cian. */
    private static final int[] COLORS = {Color.WHITE, Color.YELLOW, Color.GREEN, Color.CYAN};

    private CaptionStyle() {
    }

    public static void applyPlayerStyle(PlayerView playerView, SettingsStore settings) {
        SubtitleView subtitles = playerView.getSubtitleView();
        if (subtitles == null) {
            return;
        }
        SharedPreferences prefs = settings.getActivePrefs();
        int size = Math.max(0, Math.min(prefs.getInt("size", 1), SIZES.length - 1));
        int color = Math.max(0, Math.min(prefs.getInt("color", 0), COLORS.length - 1));
        boolean shadow = prefs.getBoolean("shadow", true);
        subtitles.setStyle(new CaptionStyleCompat(COLORS[color], Color.TRANSPARENT, Color.TRANSPARENT,
                shadow ? CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW : CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null));
        subtitles.setFractionalTextSize(SIZES[size]);
    }
}
