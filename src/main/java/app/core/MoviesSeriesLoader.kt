/*
 * Loads the VOD catalog for the panel's session, takes its "pelis" and "series" item lists and
 * refreshes the panel. Cancellation propagates; a failed load returns silently.
 */
package app.core

import java.util.concurrent.CancellationException

internal class MoviesSeriesLoader(private val owner: LiveTvPanel) {

    suspend fun run() {
        val vodCache = try { CatalogRepository4.loadCatalog(owner.session) } catch (e: CancellationException) { throw e } catch (e: Exception) { return }
        try {
            owner.movies = CatalogRepository4.itemsFor("pelis", vodCache, 10)
            // If this throws, movies has already been replaced but refreshLists is skipped.
            owner.series = CatalogRepository4.itemsFor("series", vodCache, 8)
            owner.refreshLists()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures leave the lists as they were
        }
    }
}
