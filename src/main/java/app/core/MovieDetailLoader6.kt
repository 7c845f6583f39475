package app.core

import com.lantatix.canales.temas.netflix.MovieDetailActivity
import java.util.concurrent.CancellationException

internal suspend fun loadMovieDetail(activity: MovieDetailActivity) {
    val info = try {
        ApiRepository.getVodInfo(
            activity.prefs.getUsername(),
            activity.prefs.getPassword(),
            activity.titleId
        ).getInfo()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops. Any other failure leaves info null, and
        // the screen is then filled from the second source below.
        throw e
    } catch (e: Exception) {
        null
    }

    activity.cardHelper.updateAndLaunch(
        title = activity.movieTitle,
        trailerId = info?.getYoutubeTrailer()?.trim()?.toString(),
        originalId = info?.getTmdbId(),
        releaseDate = info?.getReleaseDate()
    )

    // Takes the year from the release date when its first four characters are digits, e.g.
    // "2019-05-03" gives "2019". Otherwise it is taken from the title.
    val year = info?.getReleaseDate()?.take(4)?.takeIf { y -> y.all { it.isDigit() } }
        ?: MediaHelper.extractYear(activity.movieTitle)
    var rating = 0.0
    // Accepts a decimal comma, e.g. "7,5" gives 7.5. Unparsable text gives 0.0.
    info?.getRating()?.let { rating = it.replace(',', '.').toDoubleOrNull() ?: 0.0 }
    var mins = 0
    info?.getDuration()?.let { p ->
        val parts = p.split(":").mapNotNull { it.toIntOrNull() }
        // "1:45:00" gives 105 (seconds ignored), "95" gives 95, and non-numeric text gives 0.
        mins = when { parts.size >= 2 -> parts[0] * 60 + parts[1]; else -> parts.firstOrNull() ?: 0 }
    }
    activity.screen.updateDetails(
        year = year,
        mins = mins,
        rating = rating,
        genre = info?.getGenre() ?: ""
    )
    activity.screen.synopsis.text = info?.getPlot() ?: ""
    activity.screen.setCastAndDirector(info?.getCast() ?: "", info?.getDirector() ?: "")
    info?.getBackdrop()?.let { activity.screen.loadBackdrop(it) }

    val meta = MediaHelper.loadMediaDetails(
        mediaType = "movie",
        originalId = info?.getTmdbId(),
        title = activity.movieTitle,
        year = year
    )
    activity.screen.setTitleAndLogo(activity.movieTitle, meta.logoUrl)

    // Only when the first source had no backdrop: a blank meta backdrop falls through to the movie
    // image.
    if (info?.getBackdrop() == null) {
        activity.screen.loadBackdrop(meta.backdropUrl.takeUnless { it.isBlank() } ?: info?.getMovieImage())
    }

    if (activity.screen.synopsis.text.isNullOrBlank()) {
        activity.screen.synopsis.text = meta.overview
    }

    // Second pass: blank or zero values from the first source are replaced by the meta values.
    activity.screen.updateDetails(
        year = year.takeUnless { it.isBlank() } ?: meta.year,
        mins = mins.takeIf { it > 0 } ?: meta.runtime,
        rating = rating.takeIf { it > 0 } ?: meta.rating,
        genre = info?.getGenre()?.takeUnless { it.isBlank() } ?: meta.genres.joinToString(", "),
        clasif = meta.certification
    )

    if (info?.getCast().isNullOrBlank()) {
        activity.screen.setCastAndDirector(
            meta.cast.joinToString(", ") { it.name },
            info?.getDirector() ?: ""
        )
    }
}
