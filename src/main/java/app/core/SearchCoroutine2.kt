/*
 * Runs one search for the activity. It loads the cached catalog and, if possible, the VOD catalog,
 * then builds grouped results off the caller's dispatcher. Back on the calling context it hides
 * the spinner and shows the results, the total count and an empty-state message. Any failure other
 * than cancellation shows the no-connection message instead.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.kai.BuscadorKaiActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchCoroutine2(
    private val activity: BuscadorKaiActivity,
    private val searchQuery: String
) {
    internal suspend fun run() {
        try {
            val prefs = activity.prefs
            val repo = CatalogRepository3
            val catalogResult = repo.loadCachedCatalog(prefs)
            // The VOD catalog is optional; search goes on without it.
            val organized = try {
                VodCatalog.loadCatalog(prefs, false)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                null
            }
            @Suppress("UNCHECKED_CAST")
            val batch = withContext(Dispatchers.Default,
                SearchResultsBuilder2(searchQuery, catalogResult, organized, activity, null) as suspend CoroutineScope.() -> List<CategoryGroup4>)
            activity.girando.visibility = View.GONE
            activity.setItems(batch)
            // The count is the sum of items across all groups, e.g. groups of 3 and 2 items show
            // 5.
            val numCount = batch.sumOf { it.items.size }
            activity.tCuenta.text = numCount.toString()
            activity.vacio.text = activity.getString(R.string.kai_sin_resultados, searchQuery)
            // The empty message is always filled in but is shown only when there are no groups at
            // all.
            activity.vacio.visibility = if (batch.isEmpty()) View.VISIBLE else View.GONE
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            showNoConnection()
        }
    }

    private fun showNoConnection() {
        activity.girando.visibility = View.GONE
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
    }
}
