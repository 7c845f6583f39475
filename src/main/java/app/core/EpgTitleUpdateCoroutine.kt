package app.core

import java.util.concurrent.CancellationException
import app.core.ko
import app.core.mU0
import coil.request.ImageRequest

object EpgTitleUpdateCoroutine {
    suspend fun EpgTitleUpdateCoroutine(holder: MediaCardView, item: ContentItem, source: ChannelHolder) {
        // Any load failure except cancellation is treated as missing details.
        val details = try {
            ChannelHolder.helper.loadDetails(holder.prefs, item)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The holder may have been rebound while loading; results for a stale item are dropped.
        if (holder.currentItem !== item) return
        if (details == null) {
            // Without details the item thumbnail is shown and a reload is marked pending.
            MediaCardView.crossfadeThumb(holder, item.poster ?: "")
            holder.reloadPending = true
            return
        }
        holder.metaView.setText(holder.buildMetaTextAlt(item, details))
        holder.overviewView.setText(details.overview)
        holder.addBadges(item, details.rating)
        holder.listener?.combine(item, holder.metaView.getText().toString(), details.overview, details.imageUrl)
        // A blank detail image falls back to the item image, then to an empty string.
        MediaCardView.crossfadeThumb(holder, details.imageUrl.ifBlank { item.poster ?: "" })
        // The logo is requested only for a non-blank logo URL.
        if (!details.logoUrl.isBlank()) {
            val imageLoader = ko.C(source.context)
            val request = ImageRequest.Builder(source.context)
            request.c = details.logoUrl
            request.h(source.dp(400), source.dp(120))
            request.m = mU0.T(arrayOf(ChannelConfig(2)).toList())
            request.d = LogoTarget(holder, 1, item)
            request.g()
            imageLoader.b(request.a())
        }
    }
}
