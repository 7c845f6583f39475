/*
 * Loads the catalog and, only when channels are not loaded yet, a filtered channel snapshot, then
 * builds the results on the main thread and refreshes the grid. Any failure other than
 * cancellation hides the spinner and shows the no-connection message.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ziontv.tv.R

suspend fun loadSearchResults(activity: BuscadorRqActivity, scope: CoroutineScope) {
    try {
        val sections = ContentRepository.loadCatalog(activity.prefs)
        val snapshot = if (activity.channelsLoaded == null) {
            // Un fallo al cargar los canales deja la lista vacia
            runCatching {
                val prefs = activity.prefs
                ChannelListCache.filterChannels(prefs, ChannelListCache.loadSnapshot(prefs, false))
            }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: emptyList()
        } else emptyList()
        activity.sections = sections
        // Only the building step runs on the main dispatcher.
        val items = withContext(Dispatchers.Main) {
            SearchResultsBuilder(activity, sections, snapshot).build()
        }
        activity.results = items
        activity.girando.visibility = View.GONE
        activity.refreshGrid()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        activity.girando.visibility = View.GONE
        activity.vacio.setText(R.string.no_connection)
        activity.vacio.visibility = View.VISIBLE
    }
}
