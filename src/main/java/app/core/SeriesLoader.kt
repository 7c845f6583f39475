package app.core

import com.lantatix.canales.temas.netflix2.SeriesDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Carga en IO los elementos relacionados de la serie y los pasa a la pantalla.
 */
internal class SeriesLoader(private val activity: SeriesDetailActivity) {
    suspend fun load() {
        // Values are read before switching to IO, so the background block never touches the
        // activity.
        val panel = activity.screen
        val prefs = activity.prefs
        val seriesId = activity.seriesId
        val similar = withContext(Dispatchers.IO) { relatedItems(prefs, true, seriesId) }
        // showSimilar runs after withContext returns to the caller's dispatcher.
        panel.showSimilar(similar)
    }
}
