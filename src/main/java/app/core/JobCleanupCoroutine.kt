/*
 * Fetches an item's info, then frees its uid from seenIds, and rebuilds content only on success
 * while the screen is still active and unrefreshed since gen.
 */
package app.core

import java.util.concurrent.CancellationException

suspend fun jobCleanupCoroutine(owner: SectionHomeScreen, item: CatalogItem3, gen: Int) {
    val ok = try { ContentInfoLoader.fetchInfo(owner.prefs, item) != null } catch (e: CancellationException) { throw e } catch (_: Exception) { false }
    owner.seenIds.remove(item.uid())
    if (ok && owner.active && owner.refreshCount == gen) owner.rebuildContent()
}
