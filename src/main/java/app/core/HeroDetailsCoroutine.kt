/*
 * Fills a hero card with details fetched for one content item, then starts an asynchronous logo
 * image load. After loading, it checks by reference that the card still shows the same item before
 * touching any view.
 */
package app.core

import coil.imageLoader
import coil.request.ImageRequest
import java.util.concurrent.CancellationException

internal class HeroDetailsCoroutine(
    private val holder: HeroCard,
    private val info: ContentItem,
    private val repository: ViewFactory
) {
    internal suspend fun run() {
        // Any failure other than cancellation becomes null, so a failed fetch takes the poster
        // fallback below instead of escaping run(); cancellation is rethrown so the coroutine
        // still stops.
        val details = try {
            DetailNavigator.loadDetails(holder.prefs, info)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            null
        }
        // The card has moved on to another item meanwhile.
        if (holder.currentItem !== info) return
        if (details == null) {
            HeroCard.loadBackdrop(holder, info.poster ?: "")
            holder.skipNextUpdate = true
            return
        }
        holder.detailsView.text = holder.buildMetaLine(info, details)
        holder.descriptionView.setText(details.overview)
        // Example: a blank detail image URL falls back to the item's poster, and a null poster
        // falls back to an empty string.
        HeroCard.loadBackdrop(holder, details.imageUrl.ifBlank { info.poster ?: "" })
        if (details.logoUrl.isNotBlank()) {
            val loader = repository.context.imageLoader
            val request = ImageRequest.Builder(repository.context)
            request.data(details.logoUrl)
            request.size(repository.dp(280), repository.dp(76))
            request.transformations(listOf(CropTransformation(2)))
            // target() also resets the resolved lifecycle, size and scale.
            request.target(HeroLogoTarget(holder, info))
            loader.enqueue(request.build())
        }
    }
}
