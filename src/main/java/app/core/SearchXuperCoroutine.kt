package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Carga el catálogo y los canales del buscador, arma las filas y prepara la búsqueda;
 * si la carga falla, muestra el aviso de sin conexión.
 */
internal class SearchXuperCoroutine(private val activity: BuscadorXuperActivity) {
    suspend operator fun invoke() {
        try {
            val catalogo = XuperCatalogLoader.loadCatalog(activity.prefs)
            // A failure in the channel load only empties the channel list; the catalog is still
            // used.
            val movies = try {
                XuperStreamCatalog.load(activity.prefs).uniqueChannels.map { XuperCatalogLoader.toLiveItem(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                emptyList()
            }
            // Rows are built on the Default dispatcher, off the caller's context.
            withContext(Dispatchers.Default) { LatinoRowBuilder(activity, catalogo, movies).invoke() }
            activity.searchReady = true
            activity.girando.visibility = View.GONE
            // A query entered during loading runs now; otherwise the popular items are shown.
            if (activity.query.isNotBlank()) activity.runSearch() else activity.showResults(activity.popularItems, true)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.girando.visibility = View.GONE
            activity.vacio.setText(R.string.no_connection)
            activity.vacio.visibility = View.VISIBLE
        }
    }
}
