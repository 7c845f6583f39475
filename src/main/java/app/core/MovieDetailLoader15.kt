/*
 * Fills a movie detail screen in two passes. The provider's VOD info is shown first, then
 * MediaHelper's details fill whatever that pass left blank or zero. The back callback gets the
 * trailer, tmdb id and release date before anything is displayed, and backdrops are loaded with
 * Coil.
 */
package app.core

import com.lantatix.canales.temas.crvck.FichaPeliCrvck
import java.util.concurrent.CancellationException

private class MovieDetailLoader15(private val screen: FichaPeliCrvck) {
    suspend fun load() {
        try {
            val response = ApiRepository.getVodInfo(
                screen.prefs.user, screen.prefs.pass, screen.contentId
            )
            val info = response.info
            screen.backCallback.updateAndLaunch(
                screen.title,
                info?.youtubeTrailer?.trim(),
                info?.tmdbId,
                info?.releaseDate
            )

            // The year is the first four release-date characters only if all are digits. For
            // example, "2019-05-03" gives "2019". Otherwise it comes from the title, else it is
            // empty.
            val year = info?.releaseDate?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) }
                ?: TitleCleaner3.extractYear(screen.title)?.toString()
                ?: ""
            // Comma decimals are accepted, so "7,5" becomes 7.5. A missing or unparseable rating
            // becomes 0.0, which the second pass treats as absent.
            val rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // Genres split on comma, slash, middle dot or bar, so "Drama / Crime" gives Drama and
            // Crime.
            val genres2 = info?.genre.orEmpty()
                .split(",", "/", "\u00B7", "|")
                .map(String::trim)
                .filter(String::isNotBlank)
            val synopsis = info?.plot.orEmpty().trim()

            (info?.backdrop ?: info?.movieImage)?.let { url ->
                val view = screen.backdrop
                val loader = coil.Coil.imageLoader(view.context)
                val request = coil.request.ImageRequest.Builder(view.context)
                    .data(url)
                    .target(view)
                    .crossfade(true)
                loader.enqueue(request.build())
            }
            screen.displayMovieInfo(year, rating, genres2, synopsis)

            // Completa año, valoración, géneros o sinopsis ausentes con los detalles obtenidos
            val tmdb = MediaHelper.loadMediaDetails(
                type = "movie", tmdbId = info?.tmdbId, streamName = screen.title, knownYear = year
            )
            screen.displayMovieInfo(
                year = year.ifBlank { tmdb.releaseYear },
                rating = if (rating <= 0.0) tmdb.rating else rating,
                genres = genres2.ifEmpty { tmdb.genres },
                synopsis = synopsis.ifBlank { tmdb.synopsis }
            )
            // The fallback background loads only when the info had no backdrop, even if movieImage
            // was already shown.
            if (info?.backdrop == null && tmdb.background.isNotBlank()) {
                val view = screen.backdrop
                val loader = coil.Coil.imageLoader(view.context)
                val request = coil.request.ImageRequest.Builder(view.context)
                    .data(tmdb.background)
                    .target(view)
                    .crossfade(true)
                loader.enqueue(request.build())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
    }
}
