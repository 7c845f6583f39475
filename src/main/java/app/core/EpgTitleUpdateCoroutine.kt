/*
 * Loads details for an item bound to a card and, if the card still shows that item, fills in the
 * meta text, overview, badges and image, notifies the listener, and queues a Coil logo load.
 * Non-cancellation errors become null, which keeps the poster and sets reloadPending.
 */
package app.core

import java.util.concurrent.CancellationException
import coil.request.ImageRequest

object EpgTitleUpdateCoroutine {
    suspend fun EpgTitleUpdateCoroutine(holder: MediaCardView, item: ContentItem, source: ChannelHolder) {
        val details = try {
            ChannelHolder.helper.loadDetails(holder.prefs, item)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The identity check drops results when the holder was rebound to another item during the
        // suspension.
        if (holder.currentItem !== item) return
        if (details == null) {
            MediaCardView.crossfadeThumb(holder, item.poster ?: "")
            holder.reloadPending = true
            return
        }
        holder.metaView.setText(holder.buildMetaTextAlt(item, details))
        holder.overviewView.setText(details.overview)
        holder.addBadges(item, details.rating)
        holder.listener?.combine(item, holder.metaView.getText().toString(), details.overview, details.imageUrl)
        // A blank detail image falls back to the poster, then to an empty string.
        MediaCardView.crossfadeThumb(holder, details.imageUrl.ifBlank { item.poster ?: "" })
        if (!details.logoUrl.isBlank()) {
            val imageLoader = coil.Coil.imageLoader(source.context)
            val request = ImageRequest.Builder(source.context)
            request.data(details.logoUrl)
            request.size(source.dp(400), source.dp(120))
            // Mode 2 recolours dark logos.
            request.transformations(listOf(CropTransformation(2)))
            request.target(LogoTarget(holder, 1, item))
            imageLoader.enqueue(request.build())
        }
    }
}
