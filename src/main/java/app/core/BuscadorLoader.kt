package app.core

import android.view.View
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity
import com.ziontv.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corutina que carga el catálogo del buscador y prepara sus resultados en segundo plano.
 */
internal class BuscadorLoader(
    private val activity: BuscadorStadioActivity
) {
    /**
     * Carga el catálogo y, si hace falta, la lista de canales; prepara los elementos de búsqueda y muestra los resultados.
     * Ante un error muestra el aviso de sin conexión.
     */
    suspend fun load() {
        // Any exception while loading or preparing hides the spinner and shows the no-connection
        // text in tVacio; cancellation is rethrown.
        try {
            val catalog = CatalogFilter.loadCatalog(activity.prefs)
            // Un fallo al obtener los canales no cancela la búsqueda: se usa una lista vacía.
            val liveStreams = if (activity.preloadedChannels == null)
                runCatching {
                    LiveStreamRepository2.filterStreams(activity.prefs, LiveStreamRepository2.loadCatalog(activity.prefs, false))
                }.getOrNull() ?: emptyList()
            else emptyList()
            activity.catalog = catalog
            // Search items are built on Dispatchers.Default; the view updates below run after
            // returning to the caller's dispatcher.
            @Suppress("UNCHECKED_CAST")
            activity.searchItems = CommonUtils.runWithContext(
                Dispatchers.Default, StadioSearchCoroutine(activity, catalog, liveStreams, null)
            ) as List<Pair2<FileEntry, String>>
            activity.girando.visibility = View.GONE
            BuscadorStadioActivity.updateResults(activity, catalog)
            activity.refreshList()
        } catch (e: CancellationException) { throw e } catch (_: Exception) {
            activity.girando.visibility = View.GONE
            activity.tVacio.setText(R.string.no_connection)
            activity.tVacio.visibility = View.VISIBLE
        }
    }
}
