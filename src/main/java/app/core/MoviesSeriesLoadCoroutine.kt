package app.core

import java.util.concurrent.CancellationException

/** Coroutine body that LiveTvFragment launches to load the poster carousel of [screen]. */
class MoviesSeriesLoadCoroutine(private val screen: LiveTvFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadMoviesAndSeries(screen)

    suspend fun loadMoviesAndSeries(screen: LiveTvFragment) {
        try {
            val catalog = CatalogLoader4.loadCatalog(screen.sessionStore)
            // Films come first, then series, capped at 5 and 3.
            screen.posters = CatalogLoader4.browseItems("pelis", catalog).take(5).plus(CatalogLoader4.browseItems("series", catalog).take(3))
            // The index is reset so it stays inside the new list.
            screen.posterIndex = 0
            LiveTvFragment.updateDots(screen)
            screen.showPosterAt()
        } catch (e: CancellationException) {
            // Rethrown so cancellation isn't swallowed by the catch below.
            throw e
        } catch (e: Exception) {
            // Si la carga falla, los pósters quedan como estaban
        }
    }
}
