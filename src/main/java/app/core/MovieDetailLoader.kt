package app.core

import com.lantatix.canales.temas.original.FichaPeliEo
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class MovieDetailLoader(val ficha: FichaPeliEo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // info may be null, and every field below then falls back to an empty or zero value.
            val detail = ApiRepository.getVodInfo(ficha.prefs.baseUrl, ficha.prefs.token, ficha.movieId).info
            ficha.myListState.updateAndLaunch(
                TitleCleaner.cleanTitle(ficha.title),
                detail?.youtubeTrailer?.takeIf { it.isNotBlank() },
                detail?.tmdbId,
                detail?.releaseDate,
            )
            // The year is the last four characters of releaseDate, so "12 Mar 2019" gives "2019".
            // A blank result falls back to the year in the title.
            val userYear = detail?.releaseDate?.let { it.trim().takeLast(4) }.orEmpty()
                .ifBlank { TitleCleaner.extractYear(ficha.title)?.toString().orEmpty() }
            val genres = detail?.genre.splitGenres()
            val plot = detail?.plot.orEmpty().trim()
            val minutes = CommonUtils.parseDurationMinutes(detail?.duration)
            // A comma decimal such as "7,5" becomes 7.5. Unparsable text becomes 0.0, which later
            // counts as missing.
            val rating = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            val hasTmdbId = detail?.tmdbId.isPositiveId()
            // Without a TMDB id, the local backdrop is shown right away.
            if (!hasTmdbId) {
                (detail?.backdrop ?: detail?.movieImage)?.takeIf { it.isNotBlank() }
                    ?.let(ficha::loadBackground)
            }
            // The first bind shows local data before the external lookup. The second bind
            // overwrites it.
            ficha.bindInfo(userYear, rating, minutes, "", genres, plot)
            // Completa con los datos externos lo que falte en la ficha
            val details = MediaDetailsRepository.loadMediaDetails("movie", detail?.tmdbId, ficha.title, userYear)
            val finalGenres = genres.ifEmpty { details.genres }
            val detailSynopsis = plot.ifBlank { details.synopsis }
            val finalMinutes = if (minutes <= 0) details.minutes else minutes
            val finalYear = userYear.ifBlank { details.year }
            // Zero or negative minutes and ratings count as missing. The external background wins
            // only with a TMDB id or no local backdrop.
            val finalRating = if (rating <= 0.0) details.rating else rating
            (details.background.takeIf { it.isNotBlank() && (hasTmdbId || detail?.backdrop.isNullOrBlank()) } ?: detail?.backdrop ?: detail?.movieImage)
                ?.takeIf { it.isNotBlank() }
                ?.let(ficha::loadBackground)
            ficha.bindInfo(finalYear, finalRating, finalMinutes, details.ageRating, finalGenres, detailSynopsis)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed. On the JVM this is the same
            // type kotlinx uses.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves only the year from the title, with all other fields empty.
            ficha.bindInfo(TitleCleaner.extractYear(ficha.title)?.toString().orEmpty(), 0.0, 0, "", emptyList(), "")
        }
    }
}
