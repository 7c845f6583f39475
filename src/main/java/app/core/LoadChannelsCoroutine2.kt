/*
 * Loads the search screen's channel list. The catalog and the filtered cached live streams are
 * loaded separately, with a failure turning into null or an empty list, then indexed together on
 * Dispatchers.Default into screen.channels. Afterwards the screen is marked as having events,
 * shows the no-connection text only when the catalog failed and no channels resulted, and selects
 * position 0.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.temas.ryzen.BuscarRy
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadChannelsCoroutine2(private val screen: BuscarRy) {
    suspend fun run() {
        val catalog = try {
            CatalogLoader2.loadCatalog(screen.settings())
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            null
        }
        val items: List<LiveStream> = try {
            LiveStreamRepository.filterStreams(
                screen.settings(),
                LiveStreamRepository.loadCached(screen.settings(), false)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList<LiveStream>()
        }
        @Suppress("UNCHECKED_CAST")
        screen.channels = withContext(Dispatchers.Default, StreamIndexingCoroutine(catalog, items, null) as suspend CoroutineScope.() -> List<TypedName>)
        screen.hasEvents = true
        if (catalog == null && screen.channels.isEmpty()) {
            screen.vacio.text = screen.getString(R.string.no_connection)
        }
        screen.moveSelection(0L)
    }
}
