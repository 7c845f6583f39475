package app.core

import java.util.concurrent.CancellationException

object MoviesSeriesLoadCoroutine {
    suspend fun loadMoviesAndSeries(screen: PosterScreen) {
        try {
            val catalog = CatalogLoader4.loadCatalog(screen.sessionStore)
            // Films come first, then series, capped at 5 and 3.
            screen.posters = ListUtils2.concat(
                ListUtils2.take(CatalogLoader4.browseItems("pelis", catalog), 5),
                ListUtils2.take(CatalogLoader4.browseItems("series", catalog), 3)
            )
            // The index is reset so it stays inside the new list.
            screen.posterIndex = 0
            screen.updateDots()
            screen.showPosterAt()
        } catch (e: CancellationException) {
            // Rethrown so cancellation isn't swallowed by the catch below.
            throw e
        } catch (e: Exception) {
            // Si la carga falla, los pósters quedan como estaban
        }
    }
}
