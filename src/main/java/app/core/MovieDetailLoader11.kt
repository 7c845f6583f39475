package app.core

import com.lantatix.canales.temas.netflix.MovieDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Carga en IO el contenido relacionado del título y lo entrega a la pantalla de detalle.
internal class MovieDetailLoader11(private val activity: MovieDetailActivity) {
    suspend fun loadSimilar() {
        val screen = activity.screen
        val prefs = activity.prefs
        val titleId = activity.movieId
        // Only the load runs on IO; showSimilar runs on whatever dispatcher called loadSimilar.
        val groups = withContext(Dispatchers.IO) { RelatedContentLoader(prefs, false, titleId).load() }
        screen.showSimilar(groups)
    }
}
