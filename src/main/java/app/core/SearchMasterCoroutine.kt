package app.core

import com.lantatix.canales.temas.master.BuscadorMasterActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the search source from the catalog plus live channels. A catalog failure shows the
 * connection message and leaves ready false.
 */
internal suspend fun BuscadorMasterActivity.searchMaster() {
    try {
        val catalog = CatalogBuilder2.loadCatalog(settingsStore)
        // Live channels are optional; a failure leaves them out of the search.
        val liveItems = try {
            val categories = ChannelRepository.loadCategories(settingsStore)
            categories.channels.distinctBy { it.streamId }.map(CatalogBuilder2::liveToItem)
        } catch (exception: CancellationException) {
            throw exception
        } catch (error: Exception) {
            emptyList()
        }
        withContext(Dispatchers.Default) {
            SearchQuery2(catalog, liveItems)
        }.also { query ->
            allItems = query
        }
        // Set only after allItems is assigned, so a search never runs without data.
        master_activo = true
        vacio.setText(R.string.mt_escribe)
        // Re-runs text typed while the data was loading.
        if (!queryBuffer.isBlank()) {
            updateSearch()
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (error: Exception) {
        vacio.setText(R.string.no_connection)
    }
}

/** BuscadorMasterActivity starts its search source load with SearchMasterCoroutine() in its lifecycle scope. */
@Suppress("FunctionName")
internal suspend fun BuscadorMasterActivity.SearchMasterCoroutine() = searchMaster()
