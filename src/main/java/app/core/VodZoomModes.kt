package app.core

import androidx.media3.ui.AspectRatioFrameLayout
import com.ziontv.tv.R

/** The player's picture modes, indexed by the stored vod_imagen setting: fit, fill and zoom. */
object VodZoomModes {
    @JvmField
    val RESIZE_MODES = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    )

    @JvmField
    val LABELS = intArrayOf(R.string.vod_zoom_ajustar, R.string.vod_zoom_rellenar, R.string.vod_zoom_ampliar)
}
