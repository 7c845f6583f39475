/*
 * Picks a background image for one catalogue entry and hands it to the activity. load waits, then
 * calls fetchBackdrop, which asks the server for series or VOD info and uses its backdrop. When
 * that backdrop is missing it falls back to a media-details lookup by tmdbId and title. The result
 * is recorded in activity.lastLoadedIds under cacheKey and applied as the background only while
 * rows are visible.
 */
package app.core

import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import java.util.concurrent.CancellationException

class BackdropLoader(
    private val config: LatinoItem,
    private val activity: CatalogoLatinoActivity,
    private val cacheKey: String
) {
    /**
     * Waits 450 ms before fetching. Cancellation is rethrown so it is not turned into the fallback
     * image. Any other failure, or a blank result, falls back to config.posterUrl.
     */
    suspend fun load() {
        MediaUtils.delayCoroutine(450L)
        val value = try {
            fetchBackdrop()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            ""
        }
        val result = value.let { backdrop ->
            if (backdrop.isBlank()) config.posterUrl.orEmpty() else backdrop
        }
        // The URL is recorded under cacheKey whether or not it is shown; only the visible case
        // updates the background.
        activity.lastLoadedIds[cacheKey] = result
        if (activity.rowsVisible) activity.setBackgroundUrl(result)
    }

    private suspend fun fetchBackdrop(): String {
        val prefs = activity.prefs
        // kind 1 marks a series entry
        return if (config.type == 1) {
            val response = ApiRepository.getSeriesInfo(
                prefs.getUser(),
                prefs.getPass(),
                config.id
            )
            // The series backdrop is a list, and its first non-blank entry wins. A null list, or
            // one that is all blank, goes to the "tv" lookup, which passes an empty year.
            response.info?.backdropPath
                ?.firstOrNull { !it.isBlank() }
                ?: let {
                    val tv = MediaHelper.loadMediaDetails(
                        "tv",
                        response.info?.tmdbId,
                        config.title,
                        ""
                    )
                    tv.background
                }
        } else {
            val response = ApiRepository.getVodInfo(
                prefs.getUser(),
                prefs.getPass(),
                config.id
            )
            // A blank VOD backdrop counts as missing, the same as null, so it also goes to the
            // "movie" lookup.
            val backdrop = response.info?.backdrop
                ?.takeUnless { it.isBlank() }
            backdrop ?: let {
                // A year of zero or less is sent as an empty string; 2019 is sent as "2019".
                val year = if (config.year > 0) config.year.toString() else ""
                val movie = MediaHelper.loadMediaDetails(
                    "movie",
                    response.info?.tmdbId,
                    config.title,
                    year
                )
                movie.background
            }
        }
    }
}
