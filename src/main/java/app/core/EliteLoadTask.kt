/*
 * Builds the elite search index from the stream catalogue and the filtered channel list. A failed
 * catalogue load becomes null and a failed channel load becomes an empty list, while cancellation
 * is rethrown. The two are merged on the IO dispatcher and stored on the screen, and then a search
 * is scheduled with no delay.
 */
package app.core

import com.lantatix.canales.temas.elite.BuscarEl
import com.ziontv.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class EliteLoadTask(
    private val screen: BuscarEl,
) {
    suspend fun run() {
        val searchLists = try {
            StreamCatalog.loadCatalog(screen.prefs)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        val filteredChannels = try {
            val prefs = screen.prefs
            val categories = ChannelCatalog.fetchCatalogDefault(screen.prefs)
            ChannelCatalog.filtradoCanales(prefs, categories)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        val allResults = withContext(Dispatchers.IO) {
            SearchIndex.eliteResults(searchLists, filteredChannels)
        }

        screen.allResults = allResults
        screen.indexLoaded = true
        // The no-connection text appears only when the catalogue failed and nothing was found.
        screen.vacio.text = if (searchLists == null && screen.allResults.isEmpty()) {
            screen.getString(R.string.no_connection)
        } else {
            ""
        }
        screen.scheduleSearch(0L)
    }
}
