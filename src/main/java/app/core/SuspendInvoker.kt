/*
 * Loads the catalog from hub into vodLibrary and rebuilds the menu, swallowing every failure
 * except coroutine cancellation, which is rethrown.
 */
package app.core

import java.util.concurrent.CancellationException

public suspend inline fun TvHomePanel.loadVodLibrary() {
    try {
        val groups: MovieGroups = CatalogLoader2.loadCatalog(hub)
        vodLibrary = groups
        buildMenu()
    }
    catch (e: java.lang.Exception) {
        if (e is CancellationException) {
            throw e
        }
    }
}
