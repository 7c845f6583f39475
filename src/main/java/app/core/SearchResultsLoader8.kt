/*
 * Runs a search for query on behalf of BuscadorFlujoActivity and shows the outcome in its views.
 * The class is itself a suspend (CoroutineScope) -> Unit whose invoke just calls load. load loads
 * the catalog and an optional account, runs SearchSuspendTask on Dispatchers.IO, then updates the
 * spinner, results and empty text on the calling context.
 */
package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsLoader8(
    private val activity: BuscadorFlujoActivity,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val catalog = CatalogLoader4.loadCatalog(activity.prefs)
            // An account failure only gives null, so the search still runs; cancellation is
            // rethrown.
            val account = try { ChannelRepo.loadAccount(activity.prefs, false) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            @Suppress("UNCHECKED_CAST")
            val results = withContext(Dispatchers.IO, SearchSuspendTask(query, catalog, account, activity, null) as suspend CoroutineScope.() -> List<FileEntry5>)
            activity.spinner.visibility = View.GONE
            activity.showResults(results)
            activity.emptyText.text = activity.getString(R.string.fj_sin_resultados, query)
            activity.emptyText.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.spinner.visibility = View.GONE
            activity.emptyText.setText(R.string.no_connection)
            activity.emptyText.visibility = View.VISIBLE
        }
    }
}
