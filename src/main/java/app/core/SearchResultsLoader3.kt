/*
 * Runs a search for BuscarEo. It fetches the catalog, tries the cached live list, and builds
 * titled result sections on the IO dispatcher with SearchResultsLoader2. It then shows the
 * sections with their total item count.
 */
package app.core

import com.lantatix.canales.temas.original.BuscarEo
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

suspend fun BuscarEo.loadSearchResults(query: String) {
    try {
        val catalog = CatalogRepository.fetchCatalog(prefs)
        // The live data is optional: any failure here other than cancellation becomes null, so the
        // search still runs on the catalog alone.
        val live: SyncResult? = try {
            LiveListBuilder.loadCachedData(prefs, false)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }

        @Suppress("UNCHECKED_CAST")
        val sections = withContext(Dispatchers.IO,
            SearchResultsLoader2(query, catalog, live, this@loadSearchResults, null) as suspend CoroutineScope.() -> List<TitledItems>)

        girando.visibility = android.view.View.GONE
        showResults(sections)
        // The count is the sum over all sections, so two sections of 3 and 4 items show 7.
        cuenta.text = sections.sumOf { it.items.size }.toString()
        vacio.text = getString(R.string.eo_sin_resultados, query)
        vacio.visibility = if (sections.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        girando.visibility = android.view.View.GONE
        vacio.setText(R.string.no_connection)
        vacio.visibility = android.view.View.VISIBLE
    }
}
