/*
 * Builds itemSnapshot from at most the first 12 entries, keeping only those whose detail has a
 * non-blank background and stopping at 6. The snapshot and dots are refreshed after each accepted
 * entry, so the display grows as entries load.
 */
package app.core

suspend fun HomeFeaturedScreen.buildItemSnapshot(items: List<CatalogEntry>) {
    val loaded = ArrayList<CatalogEntry>()
    for (candidate in items.take(12)) {
        val detail = buildDetailState(candidate)
        // solo entran las entradas con fondo no vacío
        if (detail.background.isNotBlank()) {
            loaded.add(candidate)
            itemSnapshot = loaded.toList()
            updateDots()
        }
        if (loaded.size >= 6) break
    }
    itemSnapshot = loaded
    updateDots()
}
