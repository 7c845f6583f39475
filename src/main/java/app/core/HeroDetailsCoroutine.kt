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
            HeroCard.loadBackdrop(holder, info.backdropUrl ?: "")
            holder.skipNextUpdate = true
            return
        }
        holder.detailsView.text = holder.buildDetailsText(info, details)
        holder.descriptionView.setText(details.overview)
        // A blank backdrop from the details falls back to the item's own, then to an empty string.
        HeroCard.loadBackdrop(holder, details.imageUrl.ifBlank { info.backdropUrl ?: "" })
        if (details.logoUrl.isNotBlank()) {
            val loader = repository.context.imageLoader
            val request = ImageRequest.Builder(repository.context)
            request.data(details.logoUrl)
            request.size(repository.dp(280), repository.dp(76))
            request.transformations(listOf(CropTransformation(2)))
            request.target(HeroLogoTarget(holder, info))
            request.clearTargets()
            loader.enqueue(request.build())
        }
    }
}
