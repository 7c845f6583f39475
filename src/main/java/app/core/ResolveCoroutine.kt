/*
 * Loads an item's detail and binds it only if still selected.
 */
package app.core

private suspend fun HomeScreen3.resolve(item: CatalogItem4) {
    val loaded = loadDetail(item)
    if (selectedItem === item) bindDetail(item, loaded)
}
