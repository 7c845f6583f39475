package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest
import com.lantatix.canales.temas.zion.FichaSerieZionActivity

/**
 * Image request listener that falls back to another picture when the requested one fails. Kind 7:
 * the zion series backdrop shows the poster (fallbackUrl) instead.
 */
class ImageFallbackListener(
    private val target: Any,
    private val kind: Int,
    private val fallbackUrl: String,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (kind) {
            7 -> FichaSerieZionActivity.loadBackdrop(target as FichaSerieZionActivity, fallbackUrl, null)
            else -> throw IllegalStateException("ImageFallbackListener kind $kind")
        }
    }
}
