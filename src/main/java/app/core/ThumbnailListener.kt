package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Listener of an episode thumbnail. [kind] says what [card] is: 3 = a FichaSerieRy EpisodeRowViews,
 * whose root tag holds the id of the episode whose image was requested. A failed load clears that
 * tag, so the next refresh asks for the image again instead of keeping the empty thumbnail.
 */
class ThumbnailListener(private val card: Any, private val kind: Int) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (kind) {
            3 -> (card as EpisodeRowViews).root.tag = null
            else -> throw IllegalStateException("ThumbnailListener kind $kind")
        }
    }
}
