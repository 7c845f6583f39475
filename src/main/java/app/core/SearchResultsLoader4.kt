/*
 * Loads the catalog and, when it can, the playlist, then filters both by the query on the Default
 * dispatcher and shows the matches. The spinner is hidden on every path that is not cancelled.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.red.BuscadorRedActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun searchResultsLoader4(activity: BuscadorRedActivity, query: String) {
    try {
        val catalog   = CatalogLoader8.instance.loadCatalog(activity.prefs)
        // A failed playlist fetch becomes null so the search still runs on the catalog, while
        // cancellation propagates.
        val playlist  = try { PlaylistLoader.fetchPlaylist(activity.prefs, false) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
        val results   = @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Default, SearchRedSuspend(query, catalog, playlist, activity, null) as suspend CoroutineScope.() -> List<Any>)
        activity.spinner.visibility = View.GONE
        activity.showResults(results)
        // The no-results text always gets the query, but it is only visible when the list is
        // empty.
        activity.emptyView.text = activity.getString(R.string.rd_sin_resultados, query)
        activity.emptyView.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure, including a failed catalog load, shows the no-connection message.
        activity.spinner.visibility = View.GONE
        activity.emptyView.setText(R.string.no_connection)
        activity.emptyView.visibility = View.VISIBLE
    }
}
