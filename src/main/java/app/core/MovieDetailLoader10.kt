/*
 * Loads items related to the activity's movie on the IO dispatcher, then passes them to the detail
 * panel's showSimilar back in the calling context.
 */
package app.core

import com.lantatix.canales.temas.netflix2.MovieDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieDetailLoader10(private val activity: MovieDetailActivity) {
    suspend fun load() {
        val panel = activity.detailPanel
        val prefs = activity.prefs
        val movieId = activity.movieId
        panel.showSimilar(withContext(Dispatchers.IO) {
            relatedItems(prefs, false, movieId)
        })
    }
}
