/*
 * Fills the movie detail screen in two passes. Server VOD info is bound first. TMDB data then
 * fills only the missing values, and the result is bound again along with the cast. Backdrops load
 * into arte from the server first, then from TMDB when the server has none. Any non-cancellation
 * failure binds a minimal fallback. loadSimilar runs after either path.
 */
package app.core

import coil.load
import com.lantatix.canales.temas.latino.FichaPeliLatino
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

/** Task extracted from FichaPeliLatino. */
internal suspend fun loadMovieDetail(activity: FichaPeliLatino) {
    try {
        val vod = ApiRepository.getVodInfo(activity.prefs.user, activity.prefs.pass, activity.movieId)
        val i = vod.info
        val trailerKey = i?.youtubeTrailer?.trim()
        activity.delegate.updateAndLaunch(activity.movieName, trailerKey, i?.tmdbId, i?.releaseDate)

        // Takes the year from the first four characters, so "2019-05-01" gives "2019". If that is
        // blank, the year is extracted from the title.
        var anio = (i?.releaseDate?.trim().orEmpty()).take(4)
        if (anio.isBlank()) {
            anio = TitleCleaner3.extractYear(activity.movieName)?.toString().orEmpty()
        }
        // Accepts a decimal comma, so "7,5" becomes 7.5. A missing or unparseable value becomes
        // 0.0, which lets TMDB fill it later.
        var rating = (i?.rating ?: "").replace(',', '.').toDoubleOrNull() ?: 0.0
        var generos = activity.splitGenres(i?.genre)
        var sinopsis = (i?.plot ?: "").trim()
        var minutos = CommonUtils.parseDurationMinutes(i?.duration)
        // "A, B,," yields actors A and B, each with an empty second field.
        var actores = (i?.cast ?: "")
            .split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .map { ActorItem(it, "") }

        val initialBackdrop = i?.backdrop ?: i?.movieImage
        initialBackdrop?.takeIf { it.isNotBlank() }?.let {
            activity.arte.load(it) { crossfade(true) }
        }
        // The first bind shows the server data before the slower TMDB lookup finishes.
        activity.bindDetails(anio, minutos, rating, generos, sinopsis)

        // Completa con TMDB los datos que falten y, si trae fondo, lo usa cuando no hay uno propio.
        val tmdbData = MediaHelper.loadMediaDetails("movie", i?.tmdbId, activity.movieName, anio)
        // Year, rating, genres, synopsis and runtime are replaced only when blank, zero or empty.
        // Actors are replaced whenever TMDB returns any.
        if (anio.isBlank()) anio = tmdbData.releaseYear.take(4)
        if (rating <= 0.0) rating = tmdbData.rating
        if (generos.isEmpty()) generos = tmdbData.genres
        if (sinopsis.isBlank()) sinopsis = tmdbData.synopsis
        if (minutos == 0) minutos = tmdbData.runtime
        if (tmdbData.actors.isNotEmpty()) actores = tmdbData.actors
        val tmdbBackdrop = tmdbData.background
        // The TMDB backdrop is used when the server backdrop is blank, even if movieImage was
        // already shown.
        if ((i?.backdrop.isNullOrBlank()) && tmdbBackdrop.isNotBlank()) {
            activity.arte.load(tmdbBackdrop) { crossfade(true) }
        }
        if (sinopsis.isBlank()) sinopsis = activity.getString(R.string.lt_no_info)
        activity.bindDetails(anio, minutos, rating, generos, sinopsis)
        activity.bindCast(actores)
    } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
        // The fallback keeps only the year parsed from the title, with zero runtime and rating and
        // no genres.
        val anio = TitleCleaner3.extractYear(activity.movieName)?.toString().orEmpty()
        activity.bindDetails(anio, 0, 0.0, emptyList(), activity.getString(R.string.lt_no_info))
    }
    activity.loadSimilar()
}
