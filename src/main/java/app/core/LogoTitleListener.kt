package app.core

import coil.request.ErrorResult
import coil.request.ImageRequest

/**
 * Listener of a FeaturedBanner2 big card's logo request: when the logo fails and the card still
 * shows the item of [key], the short title is shown in its place, as the bind does for an item
 * without logo. The holder and key are passed twice by the caller (for the title and for the
 * poster check); [banner] is the carousel the card belongs to.
 */
class LogoTitleListener(
    private val holder: ItemHolder3,
    private val key: String,
    private val shortTitle: String,
    private val posterHolder: ItemHolder3,
    private val posterKey: String,
    private val banner: FeaturedBanner2,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (posterHolder.poster.tag != posterKey || key != posterKey) return
        holder.title.text = shortTitle
    }
}
