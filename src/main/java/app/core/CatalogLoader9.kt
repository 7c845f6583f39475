/*
 * Waits up to six seconds for the given job, fetches the catalog, builds category lists and a page
 * index on the Default dispatcher, then hands all three to the screen and refreshes its
 * navigation.
 */
package app.core

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull

class CatalogLoader9(
    private val owner: SectionHomeScreen,
    job: Job,
) {

    private val context = job

    suspend fun run() {
        try {
            // On timeout this returns null and loading carries on, so the job may still be
            // running.
            withTimeoutOrNull(6_000L) { context.join() }
            val catalog = CatalogRepository.fetchCatalog(owner.prefs)
            val (categories, pageIndex) = CommonUtils.withCoroutineContext(Dispatchers.Default, CatalogSource(catalog))
            owner.watchHistory = catalog
            owner.categoryLists = categories
            owner.pageIndex = pageIndex
            owner.refreshNavigation()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the caller; other failures are only logged.
            throw e
        } catch (e: Exception) {
            Log.e("EstiloOriginal", "no se pudo cargar el catálogo", e)
        }
    }
}
