package app.core

import android.content.SharedPreferences
import androidx.media3.ui.PlayerView

/**
 * The preferences that hold the player's picture settings: "vod_imagen" (the resize mode, read
 * through SettingsStore.getVodImage) and "video_zoom" (the zoom factor, 1.0 to 2.0).
 */
fun zoomPreferences(playerView: PlayerView, prefs: SettingsStore): SharedPreferences = prefs.settingsPrefs

/**
 * Applies the stored picture settings to the player: the resize mode of VodZoomModes picked by
 * vod_imagen (clamped to 0..2), and the stored zoom scaled onto the video surface.
 */
fun applyVideoImage(playerView: PlayerView, prefs: SettingsStore) {
    playerView.resizeMode = VodZoomModes.RESIZE_MODES[prefs.getVodImage().coerceIn(0, 2)]
    val zoom = zoomPreferences(playerView, prefs).getFloat("video_zoom", 1f).coerceIn(1f, 2f)
    playerView.videoSurfaceView?.apply {
        scaleX = zoom
        scaleY = zoom
    }
}
