/*
 * Loads the stream catalog for the home screen, shows a count message and looks for a backdrop
 * among the first eight unique films. The first backdrop URL starting with http is saved under the
 * "fondo" setting and loaded into the background view with Coil, but only when it differs from the
 * stored value. Failures other than cancellation are swallowed, and the finally block clears
 * loading on every exit.
 */
package app.core

import com.ziontv.tv.R
import java.util.concurrent.CancellationException

suspend fun refreshBackdropCoroutine(owner: HomeScreen) {
    try {
        val catalog = StreamCatalog2.loadCatalog(owner.prefs)
        // The catalog keeps films in its live lists (selectSection picks them for every mode but
        // "series").
        val series = catalog.seriesStreams
        val peli = catalog.liveStreams
        // The series count wins whenever any series exist: 3 series and 40 films gives the series
        // plural for 3.
        owner.menu.message = if (series.isNotEmpty()) owner.activity.resources.getQuantityString(R.plurals.wt_n_series, series.size, series.size) else owner.activity.resources.getQuantityString(R.plurals.wt_n_peliculas, peli.size, peli.size)
        val top = StreamCatalog2.getUniqueStreams("pelis", catalog).take(8)
        var found: String? = null
        for (cs in top) {
            val info = MetadataRepository.loadDetails(owner.prefs, cs)
            val url = info?.backdrop
            if (url != null && url.startsWith("http")) { found = url; break }
        }
        if (found != null && found != owner.settings.getString("fondo", null)) {
            owner.settings.edit().putString("fondo", found).apply()
            val view = owner.backgroundView
            val loader = coil.Coil.imageLoader(view.context)
            val builder = coil.request.ImageRequest.Builder(view.context)
                .data(found)
                .target(view)
                .crossfade(true)
            loader.enqueue(builder.build())
        }
    } catch (e: CancellationException) { throw e } catch (_: Exception) {
    } finally {
        owner.loading = false
    }
}

/** The coroutine body HomeScreen.loadContent launches: runs [refreshBackdropCoroutine]. */
class RefreshBackdropCoroutine(private val owner: HomeScreen, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) { refreshBackdropCoroutine(owner) }
}
