/*
 * Fills a movie detail screen from VOD info and starts the trailer task first. It binds year,
 * rating, genres, synopsis and backdrop. If any of these is missing, it fetches external details
 * and binds them again with the gaps filled. The class implements a suspend CoroutineScope
 * function so it can run as a coroutine block, and invoke only calls load. On failure, it binds a
 * rating of 0 and a year taken from the title.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.master.FichaPeliMaster
import com.ziontv.tv.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MovieDetailLoader4(private val master: FichaPeliMaster, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        try {
            val info = ApiRepository.getVodInfo(master.prefs.user, master.prefs.pass, master.movieId).info
            master.taskRunner.updateAndLaunch(master.movieName, info?.youtubeTrailer?.trim(), info?.tmdbId, info?.releaseDate)
            var year = info?.releaseDate?.trim().orEmpty()
            if (year.isBlank()) year = TitleCleaner3.extractYear(master.movieName)?.toString().orEmpty()
            // A comma decimal is accepted: "7,5" becomes 7.5, and unparsable text gives 0.0.
            var rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            // "Drama / Crime, Thriller" yields Drama, Crime and Thriller; blank pieces are
            // dropped.
            var genres = info?.genre.orEmpty().split(",", "/", "·", "|").map(String::trim).filter(String::isNotBlank)
            var synopsis = info?.plot.orEmpty().trim()
            (info?.backdrop ?: info?.movieImage)?.takeIf { it.isNotBlank() }?.let(::loadImage)
            master.bindMetadata(rating, year)
            master.bindGenres(genres)
            master.plotView.text = synopsis
            // Complete missing fields from the external movie details
            if (year.isBlank() || rating <= 0 || genres.isEmpty() || synopsis.isBlank() || info?.backdrop.isNullOrBlank()) {
                // Passes only the first four characters of the year, so "2019-05-01" becomes
                // "2019".
                val detail = MediaHelper.loadMediaDetails("movie", info?.tmdbId, master.movieName, year.take(4))
                year = year.ifBlank { detail.releaseYear }
                if (rating <= 0) rating = detail.rating
                genres = genres.ifEmpty { detail.genres }
                synopsis = synopsis.ifBlank { detail.synopsis }
                // The external background is loaded only when the VOD info had no backdrop.
                if (info?.backdrop.isNullOrBlank() && detail.background.isNotBlank()) loadImage(detail.background)
                master.bindMetadata(rating, year)
                master.bindGenres(genres)
                // The no-info placeholder appears only in this second pass, when both sources lack
                // a synopsis.
                master.plotView.text = synopsis.ifBlank { master.getString(R.string.mt_no_info) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            master.bindMetadata(0.0, TitleCleaner3.extractYear(master.movieName)?.toString().orEmpty())
        }
    }

    private fun loadImage(url: String) {
        master.backdropView.load(url) {
            // Fades the new image in over the view's current content.
            crossfade(true)
        }
    }
}
