/*
 * Warms the image cache for entries near a focused anchor. After a short pause it gathers up to
 * seven neighbours, loads details for each and fetches each image at landscape card size.
 * Neighbours come from the anchor's own row and from adjacent rows without columns, using those
 * rows' selected entries.
 */
package app.core

import coil.Coil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import coil.request.ImageRequest

class PrefetchNeighborsCoroutine(
    private val api: ViewFactory6,
    private val ctx: ContentRow,
    private val anchorItem: FocusItems,
    private val anchorIndex: Int,
) {
    suspend fun run() {
        // A cancel within these 350 ms ends the job before any detail is loaded.
        delay(350)
        val prefs = SettingsStore(api.context)
        val featuredIdx = ctx.items.indexOf(anchorItem)
        // Entries beside the anchor in its own row, mixed with the visible entries of the adjacent rows
        val candidates = listOf(
            anchorItem.items.getOrNull(anchorIndex + 1),
            itemAt(featuredIdx + 1, 0),
            anchorItem.items.getOrNull(anchorIndex + 2),
            itemAt(featuredIdx - 1, 0),
            anchorItem.items.getOrNull(anchorIndex - 1),
            itemAt(featuredIdx + 1, 1),
            anchorItem.items.getOrNull(anchorIndex + 3),
        ).filterNotNull()
        for (target in candidates) {
            // A detail that fails to load skips only that target.
            val vm = try {
                ViewFactory6.helper.loadDetails(prefs, target)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                continue
            }
            if (vm.imageUrl.isBlank()) continue
            val loader = Coil.imageLoader(api.context)
            val req = ImageRequest.Builder(api.context).data(vm.imageUrl)
            req.size(ctx.landscapeWidth, ctx.cardHeight)
            req.scale(coil.size.Scale.FILL)
            loader.execute(req.build())
        }
    }

    private fun itemAt(absoluteIndex: Int, zeroOrOne: Int): ContentItem? {
        val banner = (ctx.items.getOrNull(absoluteIndex) as? FocusItems)?.takeIf { it.columns == 0 } ?: return null
        // zeroOrOne picks the row's selected entry or the next one; for example, selectedIndex 4
        // gives 4 or 5, and an index out of range gives null.
        return banner.items.getOrNull(banner.selectedIndex + zeroOrOne)
    }
}
