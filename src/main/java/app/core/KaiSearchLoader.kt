/*
 * Loads the cached catalog and then the VOD catalog from the activity's prefs, ignoring every
 * failure except coroutine cancellation.
 */
package app.core

import com.lantatix.canales.temas.kai.BuscadorKaiActivity
import kotlinx.coroutines.CancellationException

suspend fun loadKaiSearch(activity: BuscadorKaiActivity) {
    try {
        CatalogRepository3.loadCachedCatalog(activity.prefs)
        VodCatalog.loadCatalog(activity.prefs, false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
