/*
 * Loads a movie's VOD info, normalizes its fields and shows them on the screen, while starting the
 * favorite/trailer control and loading the backdrop and poster. If the synopsis, genres, rating,
 * cast or backdrop is missing, it runs a lookup through MediaHelper and calls showDetails a second
 * time. In the merged result the provider's values win and the lookup only fills gaps. Any failure
 * other than cancellation falls back to an empty detail view.
 */
package app.core

import com.lantatix.canales.temas.xciptv.FichaPeliXciptv
import java.util.concurrent.CancellationException
import coil.request.ImageRequest

class MovieDetailLoader12(private val screen: FichaPeliXciptv) {

    suspend fun load() {
        try {
            val info = ApiRepository.getVodInfo(screen.settings.user, screen.settings.pass, screen.movieId).info

            val releaseDate = info?.releaseDate?.trim() ?: ""
            // The year is the first four characters of the release date, so "2019-05-01" gives
            // "2019". If there is no release date, the year is taken from the title.
            val year = releaseDate.take(4)
                .ifBlank { TitleCleaner3.extractYear(screen.title)?.toString() ?: "" }
            // A comma decimal such as "7,5" becomes 7.5. A missing or unparseable rating becomes
            // 0.0, which the check further down treats as missing.
            val rating = info?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
            val genres = screen.parseGenres(info?.genre)
            val synopsis = (info?.plot ?: "").trim()
            // The cast "A, B,,C" becomes [A, B, C]. An empty cast string ends up as an empty list,
            // because the single blank piece is filtered out.
            val actors = (info?.cast ?: "").split(",")
                .map { it.trim() }
                .filter { it.isNotBlank() }
            val duration = screen.formatDuration(info?.duration)
            val director = info?.director ?: ""

            val trailerId = info?.youtubeTrailer?.trim()?.takeIf { it.isNotBlank() }
            screen.favoriteToggle.updateAndLaunch(
                screen.title,
                trailerId,
                info?.tmdbId,
                info?.releaseDate
            )

            // The movie image stands in only when backdrop is null, not when it is blank.
            val backdrop = info?.backdrop ?: info?.movieImage
            screen.setBackdrop(backdrop)

            // The poster loads asynchronously into tapa through Coil, and a blank URL skips it.
            val movieImg = info?.movieImage?.takeIf { it.isNotBlank() }
            if (movieImg != null) {
                val imageView = screen.tapa
                val request = ImageRequest.Builder(imageView.context)
                    .data(movieImg)
                    .target(imageView)
                    .crossfade(true)
                    .build()
                coil.Coil.imageLoader(imageView.context).enqueue(request)
            }

            // Provider data is shown right away; the lookup below may overwrite it.
            screen.showDetails(
                genres,
                releaseDate.ifBlank { year },
                duration, actors, synopsis, rating, director
            )

            // Fill in missing details from the TMDB lookup
            val hasAllDetails = synopsis.isNotBlank() && genres.isNotEmpty() && rating > 0 && actors.isNotEmpty() && info?.backdrop?.isNotBlank() == true
            if (!hasAllDetails) {
                val tmdb = MediaHelper.loadMediaDetails("movie", info?.tmdbId, screen.title, year)
                val finalRating = if (rating > 0) rating else tmdb.rating
                val finalGenres = genres.ifEmpty { tmdb.genres }
                val finalSynopsis = synopsis.ifBlank { tmdb.synopsis }
                val finalCast = actors.ifEmpty { tmdb.actors.map { it.name } }
                var finalDuration = duration
                if (finalDuration.isBlank() && tmdb.runtime > 0) {
                    // The runtime in minutes becomes "HH:MM:00", so 135 gives "02:15:00".
                    finalDuration = String.format("%02d:%02d:00", tmdb.runtime / 60, tmdb.runtime % 60)
                }
                // The backdrop is replaced whenever the provider's own backdrop is blank, even if
                // the movie image was already shown.
                if (info?.backdrop.isNullOrBlank() && tmdb.background.isNotBlank()) {
                    screen.setBackdrop(tmdb.background)
                }
                screen.showDetails(
                    finalGenres, releaseDate.ifBlank { year }, finalDuration,
                    finalCast, finalSynopsis, finalRating, director
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the coroutine instead of producing the
            // fallback view.
            throw e
        } catch (e: Exception) {
            // This also catches failures in the lookup, replacing any details already shown with
            // empty values.
            screen.showDetails(emptyList(), TitleCleaner3.extractYear(screen.title)?.toString() ?: "", "", emptyList(), "", 0.0, "")
        }
    }
}
