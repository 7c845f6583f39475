package app.core

import java.util.concurrent.CancellationException

object MoviesSeriesLoadCoroutine {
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
