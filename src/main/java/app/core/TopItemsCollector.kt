/*
 * Fills the home screen's top list from the first 12 catalog items, keeping only those whose
 * loaded detail has a non-blank fondo, and stops at six.
 */
package app.core

suspend fun collectTopItems(list: List<CatalogItem4>, screen: HomeScreen3) {
    val items: MutableList<CatalogItem4> = ArrayList()
    for (item in list.take(12)) {
        val fetched = screen.loadDetail(item)
        if (fetched.fondo.isNotBlank()) {
            items.add(item)
            // Actualización incremental tras cada elemento con fondo.
            screen.allItems = items.toList()
            screen.updateDots()
        }
        if (items.size >= 6) break
    }
    // Runs even when no item qualified, so the screen then gets an empty list.
    screen.allItems = items
    screen.updateDots()
}
