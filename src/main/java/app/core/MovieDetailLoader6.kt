/*
 * Shows one movie's provider info on the detail screen, then fetches extra metadata and uses it
 * only where the provider left a field blank or zero. A failed provider fetch leaves info null, so
 * fields fall back to metadata.
 */
package app.core

import com.lantatix.canales.temas.netflix.MovieDetailActivity
import java.util.concurrent.CancellationException

internal suspend fun loadMovieDetail(activity: MovieDetailActivity) {
    val info = try {
        ApiRepository.getVodInfo(
            activity.prefs.getUser(),
            activity.prefs.getPass(),
            activity.movieId
        ).info
    } catch (e: CancellationException) {
        // Rethrown so a cancelled load stops rather than being treated as a failed fetch.
        throw e
    } catch (e: Exception) {
        null
    }

    activity.tasks.updateAndLaunch(
        activity.movieTitle,
        info?.youtubeTrailer?.trim()?.toString(),
        info?.tmdbId,
        info?.releaseDate
    )

    // "2019-05-03" yields "2019"; anything not four digits falls back to the year parsed from the
    // title.
    val year = info?.releaseDate?.take(4)?.takeIf { y -> y.length == 4 && y.all { it.isDigit() } }
        ?: MediaHelper.extractYear(activity.movieTitle)
    var rating = 0.0
    // "7,5" becomes 7.5; unparseable text stays 0.0, which the second pass treats as missing.
    info?.rating?.let { rating = it.replace(',', '.').toDoubleOrNull() ?: 0.0 }
    var mins = 0
    info?.duration?.let { p ->
        val parts = p.split(":").mapNotNull { it.toIntOrNull() }
        // "01:45:00" gives 1*60+45 = 105 minutes, ignoring seconds; a lone "95" is taken as
        // minutes.
        mins = when { parts.size >= 2 -> parts[0] * 60 + parts[1]; else -> parts.firstOrNull() ?: 0 }
    }
    DetailPanel.updateDetails(activity.screen, year, mins, rating, info?.genre ?: "", "", 32)
    activity.screen.getSynopsis().text = info?.plot ?: ""
    activity.screen.setCastAndDirector(info?.cast ?: "", info?.director ?: "")
    info?.backdrop?.let { activity.screen.loadBackdrop(it) }

    val meta = MediaHelper.loadMediaDetails(
        "movie",
        info?.tmdbId,
        activity.movieTitle,
        year
    )
    activity.screen.setTitleAndLogo(activity.movieTitle, meta.logoPath)

    // Metadata artwork is used only when the provider gave no backdrop.
    if (info?.backdrop == null) {
        activity.screen.loadBackdrop(meta.background.takeUnless { it.isBlank() } ?: info?.movieImage)
    }

    if (activity.screen.getSynopsis().text.isNullOrBlank()) {
        activity.screen.getSynopsis().text = meta.synopsis
    }

    DetailPanel.updateDetails(
        activity.screen,
        year.takeUnless { it.isBlank() } ?: meta.releaseYear,
        mins.takeIf { it > 0 } ?: meta.runtime,
        rating.takeIf { it > 0 } ?: meta.rating,
        info?.genre?.takeUnless { it.isBlank() } ?: meta.genres.joinToString(", "),
        meta.ageRating,
        0
    )

    if (info?.cast.isNullOrBlank()) {
        activity.screen.setCastAndDirector(
            meta.actors.joinToString(", ") { it.name },
            info?.director ?: ""
        )
    }
}
