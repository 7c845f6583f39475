/*
 * Runs a search: it loads the catalog, tries to fetch keyed pages, filters both by the query on
 * the IO dispatcher into categories, and then updates the activity's spinner, results, count and
 * empty message.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchResultsLoader7(
    private val activity: BuscadorSoloActivity,
    private val query: String
) {
    suspend fun load() {
        try {
            val items = CatalogLoader5.loadCatalog(activity.contentHelper)
            // If the page fetch fails for any reason other than cancellation, it yields null and
            // the search goes on without pages.
            val pagesResponse = try {
                KeyedPageCacheLoader.fetchPagesForKey(activity.contentHelper, false)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it is not treated as a fetch failure.
                throw e
            } catch (e: Exception) {
                null
            }
            val categories = withContext(Dispatchers.IO, @Suppress("UNCHECKED_CAST") (SearchFilterCoroutine(query, items, pagesResponse, activity, null) as suspend CoroutineScope.() -> List<CatalogItem5>))
            activity.loadingSpinner.visibility = View.GONE
            activity.showResults(categories)
            // The count is the total number of items across all categories, e.g. categories of 3
            // and 4 items give 7.
            val count = categories.sumOf { it.items.size }
            activity.resultCountText.text = count.toString()
            activity.emptyText.text = activity.getString(R.string.st_sin_resultados, query)
            activity.emptyText.visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure hides the spinner and shows the no-connection message in place of
            // results.
            activity.loadingSpinner.visibility = View.GONE
            activity.emptyText.setText(R.string.no_connection)
            activity.emptyText.visibility = View.VISIBLE
        }
    }
}
