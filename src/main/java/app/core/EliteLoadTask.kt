package app.core

import com.lantatix.canales.temas.elite.BuscarEl
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

private class EliteLoadTask(
    private val screen: BuscarEl,
) {
    suspend fun run() {
        // A failed catalog load leaves null, which later selects the no-connection label;
        // cancellation is rethrown so the coroutine still stops.
        val searchLists = try {
            StreamCatalog.loadCatalog(screen.requirePrefs())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val filteredChannels = try {
            val prefs = screen.requirePrefs()
            val categories = ChannelCatalog.fetchCatalogDefault(screen.requirePrefs())
            ChannelCatalog.filterChannels(prefs, categories)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        val allResults = withContext(Dispatchers.IO) {
            EliteResultsQuery(
                searchLists = searchLists,
                filteredChannels = filteredChannels,
            ).run()
        }

        screen.allResults = allResults
        screen.searchReady = true
        // The no-connection message shows only when the catalog load failed and nothing was found;
        // otherwise the label is cleared.
        screen.emptyLabel.text = if (searchLists == null && screen.allResults.isEmpty()) {
            screen.getString(R.string.no_connection)
        } else {
            ""
        }
        screen.scheduleSearch(0L)
    }
}
