package app.core

import android.view.View
import android.widget.TextView
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsLoader8(
    private val activity: BuscadorFlujoActivity,
    private val query: String
) {
    suspend fun load() {
        try {
            val catalog = CatalogLoader4.loadCatalog(activity.prefs)
            // If the account fails to load, the search runs with the catalog only. Cancellation is
            // rethrown so it is not swallowed.
            val account = try { ChannelRepo.loadAccount(activity.prefs, false) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
            // The search runs off the main thread; the view updates below run back on the caller's
            // context.
            val results = withContext(Dispatchers.IO) { SearchSuspendTask(query, catalog, account, activity) }
            activity.girando.visibility = View.GONE
            activity.showResults(results)
            activity.vacio.text = activity.getString(R.string.fj_sin_resultados, query)
            activity.vacio.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
