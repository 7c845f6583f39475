package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Listener of a FeaturedBanner2 card's poster request: when the poster fails and the card still
 * shows the item of [key], its text title takes the poster's place, as the bind does for an item
 * without poster. [kind] 0 shows the name as it is (fitted cards); 1 the cleaned name (posters).
 */
class PosterResultListener(
    private val holder: ItemHolder3,
    private val key: String,
    private val item: FileEntry3,
    private val kind: Int,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The card may have been rebound to another item while loading.
        if (holder.poster.tag != key) return
        holder.title.text = if (kind == 0) item.name else TitleCleaner.cleanTitle(item.name)
    }
}
