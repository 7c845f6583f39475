package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Listener of a card's logo request. Kind 29: a sports card (CardViewHolder4) whose logo [url]
 * fails to load hides the image and shows its first item instead, unless the holder has been
 * rebound to another logo meanwhile.
 */
class LogoLoadListener(
    private val holder: Any,
    private val kind: Int,
    private val url: String,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (kind) {
            29 -> {
                val cardHolder = holder as CardViewHolder4
                if (cardHolder.imageUrl != url) return
                cardHolder.hideImage = true
                cardHolder.updateImageVisibility()
            }
            else -> throw IllegalStateException("LogoLoadListener kind $kind")
        }
    }
}
