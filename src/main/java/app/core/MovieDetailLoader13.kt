/*
 * Loads a movie's details from the VOD info call and shows them on a FichaPeliXdgo screen. Any
 * missing backdrop, synopsis, genres, rating or actors are then filled from
 * MediaHelper.loadMediaDetails.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo
import java.util.concurrent.CancellationException

internal suspend fun loadMovieDetail(owner: FichaPeliXdgo) {
    try {
        val vodInfo = ApiRepository.getVodInfo(owner.prefs.user, owner.prefs.pass, owner.movieId)
        val detail = vodInfo.info
        val releaseText = detail?.releaseDate?.trim()
        // Takes the first four characters, so "2019-05-01" gives "2019". A blank date falls back
        // to the year parsed from rawName.
        val yearText = releaseText.orEmpty().take(4).ifBlank {
            TitleCleaner3.extractYear(owner.rawName)?.toString().orEmpty()
        }
        // "7,5" becomes 7.5. A missing or unparseable rating becomes 0.0, which the fallback check
        // treats as absent.
        val remoteRating = detail?.rating?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
        val remoteGenres = owner.splitList(detail?.genre)
        val remoteSynopsis = detail?.plot.orEmpty().trim()
        val remoteActors = detail?.cast.orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
        val remoteRuntime = owner.formatDuration(detail?.duration)
        // movieImage is shown only when backdrop is null. A blank backdrop is skipped by the
        // takeIf below.
        val remoteBackdrop = detail?.backdrop ?: detail?.movieImage
        remoteBackdrop?.takeIf { it.isNotBlank() }?.let {
            owner.getArte().load(it) { crossfade(true) }
        }
        // Shows the remote data at once. If the fallback runs, the second call overwrites it.
        owner.setDetails(remoteGenres, remoteRuntime, remoteActors, remoteSynopsis, remoteRating)
        // Only the backdrop field itself counts here, not the movie image fallback
        val needsTmdbFallback = detail?.backdrop.isNullOrBlank() || remoteSynopsis.isBlank() ||
            remoteGenres.isEmpty() || remoteRating <= 0.0 || remoteActors.isEmpty()
        if (needsTmdbFallback) {
            val tmdb = MediaHelper.loadMediaDetails("movie", detail?.tmdbId, owner.rawName, yearText)
            val finalRating = remoteRating.takeIf { it > 0.0 } ?: tmdb.rating
            val finalGenres = remoteGenres.ifEmpty { tmdb.genres }
            val finalSynopsis = remoteSynopsis.ifBlank { tmdb.synopsis }
            val finalActors = remoteActors.ifEmpty { tmdb.actors.map { it.name } }
            val finalRuntime = when {
                remoteRuntime.isNotBlank() -> remoteRuntime
                // Minutes are split into hours and minutes, so 135 becomes "02:15:00".
                tmdb.runtime > 0 -> String.format("%02d:%02d:00", tmdb.runtime / 60, tmdb.runtime % 60)
                else -> remoteRuntime
            }
            if (detail?.backdrop.isNullOrBlank() && tmdb.background.isNotBlank()) {
                owner.getArte().load(tmdb.background) { crossfade(true) }
            }
            owner.setDetails(finalGenres, finalRuntime, finalActors, finalSynopsis, finalRating)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any failure clears every field rather than leaving partial data.
        owner.setDetails(emptyList<String>(), "", emptyList<String>(), "", 0.0)
    }
    // Reached after success or failure, but not after cancellation.
    owner.onDetailsLoaded()
}
