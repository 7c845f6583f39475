/*
 * The catalog must load, or the whole search falls back to the no-connection view. A channel
 * failure only leaves the movie list empty. Results are built on Dispatchers.Default before search
 * is marked ready.
 */
package app.core

import android.view.View
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.lantatix.canales.model.LiveStream
import kotlinx.coroutines.withContext

/**
 * Carga el catálogo y los canales del buscador, arma las filas y prepara la búsqueda;
 * si la carga falla, muestra el aviso de sin conexión.
 */
internal class SearchXuperCoroutine(private val activity: BuscadorXuperActivity) {
    suspend operator fun invoke() {
        try {
            val catalogo = CatalogLoader3.loadCatalog(activity.navigator)
            val movies = try {
                // Each unique channel is cast to LiveStream. A non-LiveStream element throws
                // ClassCastException, and the catch below turns that into an empty list.
                StreamCatalog4.load(activity.navigator).uniqueChannels.map { CatalogLoader3.toLiveItem(it as LiveStream) }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                emptyList()
            }
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Default, SearchResultsCoroutine2(activity, catalogo, movies, null) as suspend CoroutineScope.() -> Unit)
            // searchReady is set only after the results are built. A query typed meanwhile then
            // runs through runSearch; with a blank query, the popular items are shown instead.
            activity.searchReady = true
            activity.progressBar.visibility = View.GONE
            if (activity.query.isNotBlank()) activity.runSearch() else activity.showResults(activity.popularItems, true)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            activity.progressBar.visibility = View.GONE
            activity.emptyView.setText(R.string.no_connection)
            activity.emptyView.visibility = View.VISIBLE
        }
    }
}
