/*
 * Fills a movie detail screen: fetches VOD info, queues a background image into fondo, then binds
 * credits, type line, synopsis and info. Year, rating, genres, plot or backdrop that the server
 * leaves empty are filled from a TMDB lookup. On any non-cancellation failure the screen still
 * gets the title year, with no duration, a zero rating and no genres.
 */
package app.core

import coil.request.ImageRequest
import com.lantatix.canales.temas.appletv.FichaPeliApple
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class MovieDetailLoader14(private val apple: FichaPeliApple) {

    suspend fun load() {
        // The year parsed from the title is the fallback when the server gives none, and it is all
        // the error path shows.
        var year = TitleCleaner3.extractYear(apple.movieName)?.toString() ?: ""
        try {
            val info = ApiRepository.getVodInfo(apple.prefs.user, apple.prefs.pass, apple.movieId).info

            apple.focusHelper.updateAndLaunch(apple.movieName, info?.youtubeTrailer?.trim(), info?.tmdbId, info?.releaseDate)
            // "2019-05-01" gives "2019"; a blank date keeps the title year.
            year = info?.releaseDate?.trim().orEmpty().take(4).ifBlank { year }
            // Comma decimals are accepted, so "7,5" becomes 7.5; a missing or unparsable rating
            // becomes 0.0, which counts as missing.
            var rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            var genres = (info?.genre ?: "").split(",", "/", "·", "|").map { it.trim() }.filter { it.isNotBlank() }
            var plot = (info?.plot ?: "").trim()

            // movieImage is used only when backdrop is null, so a blank backdrop queues nothing
            // here.
            val poster = info?.backdrop ?: info?.movieImage
            if (!poster.isNullOrBlank()) {
                val loader = coil.Coil.imageLoader(apple.fondo.context)
                val img = ImageRequest.Builder(apple.fondo.context).apply {
                    data(poster)
                    target(apple.fondo)
                }.build()
                loader.enqueue(img)
            }

            apple.bindCredits(info?.cast, info?.director)
            // Anything missing from the server is completed from TMDB
            val needsTmdb = year.isBlank() || rating <= 0.0 || genres.isEmpty() ||
                    plot.isBlank() || info?.backdrop.isNullOrBlank()

            if (needsTmdb) {
                val extra = MediaHelper.loadMediaDetails("movie", info?.tmdbId, apple.movieName, year)
                year = year.ifBlank { extra.releaseYear.take(4) }
                rating = rating.takeIf { it > 0.0 } ?: extra.rating
                genres = genres.ifEmpty { extra.genres }
                plot = plot.ifBlank { extra.synopsis }
                if (info?.backdrop.isNullOrBlank() && extra.background.isNotBlank()) {
                    val loader = coil.Coil.imageLoader(apple.fondo.context)
                    val img = ImageRequest.Builder(apple.fondo.context).apply {
                        data(extra.background)
                        target(apple.fondo)
                    }.build()
                    loader.enqueue(img)
                }
                // Falls back to the first three TMDB actor names only if tReparto is still empty
                // after the server credits were bound.
                if (apple.tReparto.text.isNullOrBlank() && extra.actors.isNotEmpty()) {
                    apple.bindCredits(extra.actors.take(3).joinToString(", ") { it.name }, null)
                }
            }

            // The movie label, then at most two genres, joined by " · ".
            apple.tTipo.text = listOf(apple.getString(R.string.at_pelicula)).plus(genres.take(2)).joinToString(" · ")
            apple.tSinopsis.text = plot.ifBlank { apple.getString(R.string.at_sin_info) }
            apple.bindInfo(year, info?.duration, rating)
            apple.showDetails(genres, year, info?.director)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            apple.bindInfo(year, null, 0.0)
            apple.showDetails(emptyList(), year, null)
        }
    }
}
