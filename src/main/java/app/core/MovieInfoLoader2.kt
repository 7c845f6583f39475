/*
 * Loads details for a content item and fills a media card with meta text, overview, badges, a
 * backdrop thumbnail and, when available, a logo image. The load runs before the card's current
 * item is checked, so a result that arrives after the card has switched items is dropped. On a
 * failed load only the poster is shown and the card is marked for a later reload.
 */
package app.core

import coil.request.ImageRequest
import java.util.concurrent.CancellationException

class MovieInfoLoader2(
    private val binder: MediaCardView,
    private val request: ContentItem,
    private val loader: ViewFactory6
) {

    suspend fun run() {
        val itemResult = try {
            ViewFactory6.helper.loadDetails(binder.prefs, request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        // Ignore the result if the card now shows a different item
        if (binder.currentItem !== request) return

        val logoUrl: String
        if (itemResult == null) {
            // A missing poster becomes an empty string.
            logoUrl = request.poster ?: ""
            MediaCardView.crossfadeThumb(binder, logoUrl)
            binder.reloadPending = true
            return
        }

        val meta = binder.buildMetaTextAlt(request, itemResult)
        binder.metaView.text = meta
        binder.overviewView.text = itemResult.overview
        binder.addBadges(request, itemResult.rating)
        // The listener, if set, receives the meta text as shown in the view.
        binder.listener?.combine(
            request,
            binder.metaView.text.toString(),
            itemResult.overview,
            itemResult.imageUrl
        )
        var backdrop = itemResult.imageUrl
        // A blank backdrop falls back to the poster, or to an empty string if there is no poster.
        if (backdrop.isBlank()) {
            backdrop = request.poster ?: ""
        }
        MediaCardView.crossfadeThumb(binder, backdrop)

        val logo = itemResult.logoUrl
        // No logo request is made when the logo URL is blank.
        if (!logo.isBlank()) {
            val imageLoader = coil.Coil.imageLoader(loader.context)
            val iq = ImageRequest.Builder(loader.context)
            iq.data(logo)
            // The 400 by 120 dp size is converted to pixels for the request.
            iq.size(loader.dpToPx(400), loader.dpToPx(120))
            iq.transformations(listOf(CropTransformation(2)))
            // target() also resets the resolved lifecycle, size and scale.
            iq.target(LogoTarget(binder, 0, request))
            imageLoader.enqueue(iq.build())
        }
    }
}
